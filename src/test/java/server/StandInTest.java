package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import crypto.Crypto;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/* Each route of the stand-in servers, hit with the request the app's code builds. */
public class StandInTest {
    static StandIn standIn;
    static String base;

    @BeforeClass
    public static void start() throws Exception {
        standIn = new StandIn(0, new File("stubs/server/servidor.properties"));
        base = "http://127.0.0.1:" + standIn.port();
    }

    @AfterClass
    public static void stop() throws Exception {
        standIn.close();
    }

    static String call(String method, String url, String body, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(UTF_8));
        }
        assertEquals(status, c.getResponseCode());
        try (InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    static String tag(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void configAndPiracyCheck() throws Exception {
        String xml = call("GET", base + "/gestorapps?NombApp=LanguageTranslatorFast", null, 200);
        assertTrue(xml.contains("<GestorApps><UltVersApp>52</UltVersApp><FechaUltVersApp>15/01/2024</FechaUltVersApp>"));
        String[] pq = tag(xml, "ConfigVerifPQ").split(";");
        String path = new Crypto().decrypt("LanguageTranslatorFastGestorApps", pq[2]);
        assertEquals("/verifpq", path);
        assertEquals("0:0:0:0", new Crypto().decrypt("LanguageTranslatorFastGestorApps", tag(xml, "ConfigPSTR")));
        assertEquals("0", call("GET", base + path + "?VPQ=talnelio.InstantTraductorLight", null, 200));
    }

    @Test
    public void translatesBothWays() throws Exception {
        String icxml = call("GET", base + "/infoerror", null, 200);
        assertEquals(String.valueOf(standIn.port()), tag(icxml, "PuertoPri"));
        String route = "http://" + tag(icxml, "UrlPri") + ":" + tag(icxml, "PuertoPri");
        assertEquals("es", call("POST", route + tag(icxml, "LinkOI"), "{\"App\":\"LanguageTranslatorFast\",\"TextObtIdio\":\"El perro come pan\"}", 200));
        String control = "1234567890123456";
        String request = "{\"App\":\"LanguageTranslatorFast\",\"Control\":\"" + control + "\",\"Key\":\"%s\",\"IdioOrig\":\"es\",\"IdioDest\":\"en\",\"TextTranslate\":\"El perro come pan y bebe agua, hola Ana.\"}";
        assertEquals("The dog eats bread and drinks water, hello Ana.", call("POST", route + tag(icxml, "LinkIT"), String.format(request, new Crypto().encrypt(control, "16:15:40")), 200));
        call("POST", route + tag(icxml, "LinkIT"), String.format(request, new Crypto().encrypt("otra", "16:15:40")), 403);
        String gf = "http://" + tag(icxml, "Url_GFTranslate") + tag(icxml, "Raiz_GFTranslate") + "?" + tag(icxml, "DatExt_GFTranslate");
        assertEquals("{\"sentences\":[{\"trans\":\"El gato bebe leche\",\"orig\":\"The cat drinks milk\"}]}", call("GET", gf + "&sl=en&tl=es&q=" + URLEncoder.encode("The cat drinks milk", "UTF-8"), null, 200));
        String yf = "http://" + tag(icxml, "Url_YFTranslate") + tag(icxml, "Raiz_YFTranslate") + "?" + tag(icxml, "DatExt_YFTranslate");
        assertTrue(call("GET", yf + "&lang=en-es&text=" + URLEncoder.encode("my friend", "UTF-8"), null, 200).contains("\"text\":[\"mi amigo\"]"));
    }

    @Test
    public void keepsReportsRefusesReleaseServesOwnAds() throws Exception {
        call("POST", base + "/infoerror", "{\"App\":\"LanguageTranslatorFast\",\"InfoExtra\":\"x\",\"cadSegui\":\"Error_Prueba\",\"pilaError\":\"java.lang.Exception\"}", 200);
        call("POST", base + "/seguimiento", "{\"E\":\"I\",\"T\":\"1\",\"A\":\"LanguageTranslatorFast\"}", 200);
        assertTrue(standIn.received.contains("InfoError {App=LanguageTranslatorFast, InfoExtra=x, cadSegui=Error_Prueba, pilaError=java.lang.Exception}"));
        assertTrue(standIn.received.contains("InfoSegui {E=I, T=1, A=LanguageTranslatorFast}"));
        assertEquals("OK", call("POST", base + "/liberarpubli?Paso=InfoAppXaLiberarPubli", "{\"NombApp\":\"LanguageTranslatorFast\",\"Id\":\"1\"}", 200));
        assertEquals("null", call("POST", base + "/liberarpubli?Paso=LiberarPubliApp", "{\"NombApp\":\"LanguageTranslatorFast\",\"CodIdLib\":\"123\"}", 200));
        String image = tag(call("GET", base + "/liberarpubli", null, 200), "UrlAutoPubli");
        assertTrue(image.contains(".one/"));
        assertEquals(64, ImageIO.read(new URL(image)).getWidth());
    }
}
