package ads;

import android.util.Log;

import java.io.FileInputStream;
import java.util.Properties;

import logging.ErrorLog;
import crypto.Crypto;

public final class ConfigStrings {
    /**
     * Parallel to defaults: each default belongs to the key at the same index, so both arrays must
     * keep equal length.
     */
    public String[] keys = {
            "TemaApp",
            "OpTuto",
            "ValorarApp",
            "Idioma",
            "OcultarBarraNavega",
            "TipografiaApp",
            "TipografiaTexto",
            "TamText",
            "UltPosInterfazPubli",
            "RotarVista",
            "CaptAudio",
            "ReprodCaptAudio",
            "ListIdioTrad",
            "RecordUltIdioTraducSelecUsu",
            "Record5UltIdioSpinner1",
            "Record5UltIdioSpinner2",
    };
    public String[] defaults = {
            "0",
            "1",
            "1",
            "0",
            "1",
            "6",
            "7",
            "28",
            "1",
            "0",
            "1",
            "1",
            "",
            "",
            "27,4,37,89,115",
            "101,52,86,53,18",
    };

    /**
     * Any failure is logged with the link and yields null, which callers must handle.
     * The Java system property "standin.config" may name a properties file that maps a text
     * passed here to a local value (as for the stand-in servers); that value is used first.
     */
    public static String decode(String link) {
        try {
            String localFile = System.getProperty("standin.config");
            if (localFile != null) {
                Properties local = new Properties();
                try (FileInputStream in = new FileInputStream(localFile)) {
                    local.load(in);
                }
                if (local.getProperty(link) != null) {
                    return local.getProperty(link);
                }
            }
            return new Crypto().decrypt("LanguageTranslatorFast", link);
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_ConfigDat_GestorApp:ExtLinkEncript LanguageTranslatorFast-".concat(link),
                    Log.getStackTraceString(e));
            return null;
        }
    }
}
