package tracking;

/* Servidor de informacion de seguimiento en tiempo real; enabled indica un envio en curso */
public class AdConfig {

    public static int protocolMode = 1;
    public static String host = "";
    public static String endpointA = "";
    public static String endpointB = "";
    public static String path = "";
    public static volatile boolean enabled = false;
}
