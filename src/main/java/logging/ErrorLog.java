/*
 * Logs caught errors to logcat. Once init and initReporter have run and infoErrorEnabled is true,
 * it also sends each report on a new thread through ReportTask. The shared static state is the
 * single instance, which carries the flag, and reporter, which does the sending. The remaining
 * helpers handle numbers, text and JSON, log their own failures, and return -1, 0 or null instead
 * of throwing.
 */
package logging;

import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.report.ErrorReporter;
import app.report.ReportTask;

public class ErrorLog {

    public static ErrorLog instance;
    public static ErrorReporter reporter;
    /**
     * Off by default, so until it is set, errors are only written to logcat.
     */
    public boolean infoErrorEnabled = false;

    public static void init() {
        if (instance == null) {
            instance = new ErrorLog();
        }
    }

    public static void initReporter() {
        if (reporter == null) {
            reporter = new ErrorReporter();
        }
    }

    /* Registra el error y, si el servidor lo activa, lo envia con ErrorReporter */
    public static void log(String tag, String stack) {
        try {
            Log.e(tag, String.valueOf(stack));
            if (instance != null && instance.infoErrorEnabled && reporter != null && tag != null && stack != null) {
                // el informe viaja como texto de un objeto JSON entre comillas simples
                String text = stack.substring(0, Math.min(stack.length(), 3000)).replace("\\", "\\\\").replace("'", "\\'").replace("\r", "").replace("\n", "\\n").replace("\t", "\\t");
                // The tag is capped at 250 characters. The stack was cut to 3000 characters before
                // escaping, so the escaped text can be longer, since each line break becomes a
                // backslash and n.
                new Thread(new ReportTask(reporter, tag, Math.min(tag.length(), 250), text, text.length())).start();
            }
        } catch (Exception e) {
            Log.e("Error_MLG_Errores:RegistrarError", Log.getStackTraceString(e));
        }
    }

    /* Marca un error ya tratado en su catch */
    public static void noteError() {
    }

    /* Marca un paso del bucle de captura de voz */
    public static void trace() {
    }

    /* 1 entero, 2 entero negativo, -1 no es un numero */
    public static int checkNumber(String text) {
        try {
            // The whole string must be an optional minus followed by digits, so "", "1.5" and "+3"
            // give -1, while "-0" gives 2.
            if (text == null || !text.matches("-?[0-9]+")) {
                return -1;
            }
            return text.startsWith("-") ? 2 : 1;
        } catch (Exception e) {
            log("Error_MLG_Numeros:VerifNumero", Log.getStackTraceString(e));
            return -1;
        }
    }

    public static int digitCount(String text) {
        int count = 0;
        try {
            // A null text ends the loop at once, which gives 0.
            for (int i = 0; text != null && i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    count++;
                }
            }
        } catch (Exception e) {
            log("Error_MLG_Numeros:ContarDigitos", Log.getStackTraceString(e));
        }
        return count;
    }

    public static String extractText(byte[] data) {
        try {
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            log("Error_MLG_Texto:ObtTextoBytes", Log.getStackTraceString(e));
            return null;
        }
    }

    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            log("Error_MLG_Json:ObtObjetoJson", Log.getStackTraceString(e));
            return null;
        }
    }
}
