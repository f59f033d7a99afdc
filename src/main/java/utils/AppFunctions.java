/*
 * Three static helpers that share one error rule: each catches any exception and passes a tag and
 * the stack trace to ErrorLog.log instead of throwing. setDefaultTypeface writes the given
 * typeface into Typeface's DEFAULT and SANS_SERIF fields by reflection. setAppLanguage reads a
 * code from the ConsentController table, turns it into a Locale, and applies it both as the JVM
 * default and to the activity's resources. splitText cuts a text after each separator character
 * and drops pieces that are only whitespace.
 */
package utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import app.ads2.ConsentController;

import logging.ErrorLog;

/* Funciones de la app: tipografia por defecto, idioma de la interfaz y division de textos */
public final class AppFunctions {

    /* Sustituye la tipografia por defecto de la app */
    public static void setDefaultTypeface(Typeface typeface) {
        // Each field has its own try, so a failure on DEFAULT still lets SANS_SERIF be set, and
        // the field name in the log tag shows which one failed.
        for (String name : new String[]{"DEFAULT", "SANS_SERIF"}) {
            try {
                Field field = Typeface.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, typeface);
            } catch (Exception e) {
                ErrorLog.log("Error_MLG:TF_SobrescribirFuente:" + name, Log.getStackTraceString(e));
            }
        }
    }

    /* Idioma de la interfaz: el de la posicion langIndex de la tabla, "auto" deja el del sistema */
    public static void setAppLanguage(Activity activity, int langIndex, ConsentController catalog) {
        try {
            // A null code or "auto" returns before anything changes, so the system locale stays in
            // force.
            String code = catalog.codeAt(langIndex);
            if (code == null || code.equals("auto")) {
                return;
            }

            // Only the general branch uses parts, and it keeps just the language: "fr-CA" gives
            // new Locale("fr") and the region is dropped.
            String[] parts = code.split("-");
            Locale locale;
            // These three codes get explicit regions, because splitting would lose them: zh-S
            // gives zh_CN, zh-T gives zh_TW and pt-B gives pt_BR.
            if (code.equals("zh-S")) {
                locale = new Locale("zh", "CN");
            } else if (code.equals("zh-T")) {
                locale = new Locale("zh", "TW");
            } else if (code.equals("pt-B")) {
                locale = new Locale("pt", "BR");
            } else {
                locale = new Locale(parts[0]);
            }

            // The JVM default and the activity's resource configuration are both set, so
            // default-locale formatting and resource lookups agree.
            Locale.setDefault(locale);
            Resources resources = activity.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            ErrorLog.log("Error_ML:Idiomas_Idiomas:ActIdiomaApp", Log.getStackTraceString(e));
        }
    }

    /* Divide el texto tras cada uno de los separadores, sin trozos vacios */
    public static String[] splitText(String text, char[] separators) {
        ArrayList<String> parts = new ArrayList<>();
        try {
            int start = 0;
            for (int index = 0; index < text.length(); index++) {
                // The break stops at the first matching separator, so a character listed twice in
                // separators still cuts only once.
                for (char separator : separators) {
                    if (text.charAt(index) == separator) {
                        // Each kept piece ends with its separator and keeps its leading spaces,
                        // and start moves on even when a blank piece is dropped. Example: "Hi.
                        // Yes!\n" with {'.', '!'} gives "Hi." and " Yes!", and the tail "\n" is
                        // dropped.
                        if (text.substring(start, index + 1).trim().length() > 0) {
                            parts.add(text.substring(start, index + 1));
                        }
                        start = index + 1;
                        break;
                    }
                }
            }
            if (text.substring(start).trim().length() > 0) {
                parts.add(text.substring(start));
            }
        } catch (Exception e) {
            // A null text ends up here and yields an empty array; any other failure returns the
            // pieces collected so far.
            ErrorLog.log("Error_MLG_Textos:DividirTexto", Log.getStackTraceString(e));
        }
        return parts.toArray(new String[0]);
    }
}
