/*
 * Reads, writes, creates and copies files as UTF-8 text or raw bytes, closing each stream through
 * try-with-resources. Each helper catches any exception and logs it. The reading and copying
 * helpers then return null or false, while the writing and creating helpers return nothing.
 */
package files;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import logging.ErrorLog;

public class FileUtils {

    public static String readText(File file, int length) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[length];
            int read = 0;
            // Reads in a loop because one read may return fewer bytes than asked. It stops at
            // length bytes or at end of file, so a 10-byte file read with length 100 gives 10
            // bytes.
            for (int n; read < length && (n = in.read(data, read, length - read)) > 0; read += n) {
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Files:ExtCadTextFile", Log.getStackTraceString(e));
            return null;
        }
    }

    public static void writeText(String text, File file) {
        writeBytes(text.getBytes(StandardCharsets.UTF_8), file);
    }

    public static void writeBytes(byte[] data, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Files:CpBytesFile", Log.getStackTraceString(e));
        }
    }

    public static void createFile(String path) {
        try {
            File file = new File(path);
            // mkdirs runs first so that createNewFile finds the parent directory. An existing file
            // is left as it is.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Files:CrearFile", Log.getStackTraceString(e));
        }
    }

    public boolean copyFile(File source, File target) {
        try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            ErrorLog.log("Error_MLG_Files:CpFile", Log.getStackTraceString(e));
            return false;
        }
    }
}
