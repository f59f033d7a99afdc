/*
 * Receives status callbacks from its HttpRequest base and, only on status 5, saves the response
 * body under directory/fileName. The file is created first when absent, and bytes are written only
 * if it then exists and the body is non-empty; every other status is ignored. Errors are logged,
 * not rethrown.
 */
package app.download;

import android.util.Log;

import files.FileUtils;

import java.io.File;

import logging.ErrorLog;

public final class FileDownloadRequest extends HttpRequest {
    public final String directory;

    public final String fileName;

    public FileDownloadRequest(final String directory, final String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final void onStatus(final int status) {
        try {
            if (status == 5) {
                final byte[] responseBody = this.responseBody;
                final String path = directory + "/" + fileName;

                try {
                    File archivoLocal = new File(path);

                    // Create the target file if missing, then write the received bytes into it
                    if (!archivoLocal.exists()) {
                        FileUtils.createFile(path);
                    }
                    // exists() queries the filesystem again, so a failed createFile skips the
                    // write, while a null or zero-length body leaves the file as it was.
                    if (archivoLocal.exists() && responseBody != null && responseBody.length > 0) {
                        FileUtils.writeBytes(responseBody, archivoLocal);
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.log("Error_MLG_Files:CpCadTextFile 8", Log.getStackTraceString(e));
                    return;
                }
            }
        } catch(final Exception e1) {
            ErrorLog.log("Error_MLG.Net->BasicPetHttp:DescFileRed->ListenerSSHTTP", Log.getStackTraceString(e1));
        }
    }
}
