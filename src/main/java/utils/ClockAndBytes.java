package utils;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/* Funciones de la app: hora actual en texto y xor de bloques */
public final class ClockAndBytes {

    /* Constante de componente de la parte de anuncios (ConsentController) */
    public static final com.google.android.gms.internal.ads.nb0 COMPONENT = new com.google.android.gms.internal.ads.nb0();

    /* Fecha y hora actuales, p. ej. "2026-12-16 15:28:44" */
    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /* output = x xor y, len bytes */
    public static void xor(ByteBuffer output, ByteBuffer x, ByteBuffer y, int len) {
        for (int index = 0; index < len; index++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }
}
