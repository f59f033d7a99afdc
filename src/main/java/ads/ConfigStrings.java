package ads;

import android.util.Log;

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
     */
    public static String decryptExtLink(String link) {
        try {
            return new Crypto().decrypt("LanguageTranslatorFast", link);
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_ConfigDat_GestorApp:ExtLinkEncript LanguageTranslatorFast-".concat(link),
                    Log.getStackTraceString(e));
            return null;
        }
    }
}
