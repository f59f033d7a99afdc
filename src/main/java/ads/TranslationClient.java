/*
 * Keeps the endpoint settings for a text translator and turns user text into a translated string
 * through one of three remote paths. The constructor restores settings from a semicolon-separated
 * cache file, and loadConfig replaces them from an XML reply, storing that reply again through
 * saveConfig. connectGFTranslate and connectYFTranslate send the text piece by piece through a
 * TranslationRequest and poll its status, while connectInstTranslate posts the whole text with a
 * time-stamped encrypted key and tries up to eight URLs. Each path stores its outcome in
 * translatedText, requestType and resultCode and then posts resultRunnable to a main-looper
 * Handler, where showResult can update the host activity. The request helpers set the volatile
 * waiting flag and sleep in 333 ms steps until it is cleared, so every caller has to run off the
 * main thread.
 */
package ads;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import app.translate.ServerResponseListener;
import app.translate.TranslationRequest;
import app.worker.WorkerThread;

import crypto.Crypto;
import talnelio.InstantTraductorLight.R;
import utils.AppFunctions;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

import logging.ErrorLog;
import random.RandomUtil;
import files.FileUtils;
import xml.XmlParser;

/**
 * The class is final and every field is public, because the worker code, the response listener and
 * the result task all read and write the same client state directly.
 */
public final class TranslationClient {

    /**
     * Screen owner whose hostActivity showResult updates with dialogs, toasts, text views and
     * speech language codes.
     */
    public AppUpdateManager owner;

    /**
     * Sent as the 'App' value in every POST body, and used as the key that decrypts the 'Codi'
     * field in encrypted configurations (type 1).
     */
    public final String appId;
    /**
     * A value of 1 gives https on every attempt, and 0 gives https only on the later fallback
     * attempts. Any other value keeps plain http on all of them.
     */
    public final int protocolMode;
    /**
     * Hosts for the configuration GET: retryRequest uses primaryPath on attempts 0 and 2 and
     * secondaryPath on the rest, always followed by pathSuffix.
     */
    public final String primaryPath;
    public final String secondaryPath;
    public final String pathSuffix;
    /**
     * Directory that holds the cached configuration file, which the constructor reads and
     * saveConfig writes.
     */
    public final String cacheDir;

    /**
     * The first two translation and detection attempts build URLs as domain + "." + subdomain +
     * path. Later attempts drop domain and use subdomain + ":" + port + path instead.
     */
    public String domain;
    public String subdomainA;
    public String subdomainB;
    public String gfPath;
    public String ytPath;
    /**
     * A value of 0 means no port was configured: the non-zero check at the end of each load copies
     * a port into portPri or portSec only when it is set.
     */
    public int primaryPort = 0;
    public int secondaryPort = 0;
    /**
     * Defaults to 1000 and is replaced only when the configured value passes ErrorLog.checkNumber.
     */
    public int charLimit = 1000;
    /**
     * Only the exact string "true" enables attempts 4 to 7 in sendTranslateRequest; any other
     * string makes those attempts return at once.
     */
    public String extraAttemptsFlag;
    /**
     * Created lazily by initHandler on the main looper; every result is delivered by posting
     * resultRunnable through it.
     */
    public Handler handler = null;

    /**
     * Readiness needs domain, at least one subdomain and the matching path to be non-null. ytReady
     * also gates automatic language detection, because detectLanguage posts to ytPath.
     */
    public boolean gfReady = false;
    public boolean ytReady = false;

    /**
     * The request object connectGFTranslate drives. It is built, and gfConfigured set, only when
     * the configuration flag reads "true".
     */
    public TranslationRequest gfRequest = null;
    public boolean gfConfigured = false;

    public int gfSkipRuns = 0;
    /**
     * Characters that AppFunctions.splitText cuts the input on before the per-piece GF and YF
     * requests: space, newline, comma and period.
     */
    public final char[] separators;
    public String gfMethod;
    public String gfUrl;
    public String gfProto;
    public String gfRoot;

    public String ytMethod;
    public String ytUrl;
    public String ytProto;
    public String ytRoot;
    public int portPri;
    public int portSec;

    public TranslationRequest ytRequest = null;
    public boolean ytConfigured = false;
    public int ytSkipRuns = 0;
    /**
     * Volatile, so that the sleep loops in the request helpers see the clearing write made on
     * another thread without caching the old value.
     */
    public volatile boolean waiting = false;
    /**
     * Built up piece by piece, with a trailing space after each piece, by the GF and YF paths, and
     * replaced whole by the extracted reply body on the Inst path.
     */
    public String translatedText = "";
    /**
     * Copied from the reqType argument of the connect methods, so the receiver of resultRunnable
     * can tell which request produced the result.
     */
    public int requestType = 0;
    /**
     * Outcome code: 1 means translated and 10 means configuration refreshed. -1 to -3, -11 to -13
     * and -21 to -23 are Inst, GF and YF failures, and -31 is a detection failure. The loops treat
     * -10 as a request to stop.
     */
    public int resultCode = 0;

    /**
     * Task built with code 18 around this client and posted to handler after the result fields are
     * set; a single instance is reused for every post.
     */
    public AppTask resultRunnable = new AppTask(18, this);

    /**
     * Restores any cached configuration first, then starts background work with WorkerThread code
     * 5, and only then creates the main-looper handler.
     */
    public TranslationClient(AppUpdateManager context, String appId, int protocol, String path1, String path2, String suffix, String directory) {
        this.separators = new char[]{' ', '\n', ',', '.'};

        this.owner = context;
        this.appId = appId;
        this.protocolMode = protocol;
        this.primaryPath = path1;
        this.secondaryPath = path2;
        this.pathSuffix = suffix;
        this.cacheDir = directory;
        try {
            // Same file name that saveConfig writes. If it is missing, every endpoint field stays
            // null, both ready flags stay false and charLimit stays 1000.
            File localTranslationConfigFile = new File(this.cacheDir + "/CpSegDatIntIT");
            if (localTranslationConfigFile.exists() && localTranslationConfigFile.isFile()) {
                // The whole file is read in one call, with its byte length as the size limit.
                String csv = FileUtils.readText(localTranslationConfigFile, (int) (localTranslationConfigFile.length()));
                // String.split drops trailing empty strings. For example, "0;;x;;" yields 3
                // entries, not 5, and the guards below leave every missing index as "".
                String cs[] = csv.split(String.valueOf(';'));
                // Holds the 23 positional fields in the order saveConfig writes them: type, code,
                // extra-attempt flag, domain, two subdomains, two paths, two ports, char limit,
                // then two blocks of six fields (flag, method, protocol, URL, root, extra data)
                // for GF and YF.
                String config0 = "", config1 = "", config2 = "", config3 = "", config4 = "", config5 = "", config6 = "", config7 = "", config8 = "", config9 = "", config10 = "", config11 = "", config12 = "", config13 = "", config14 = "", config15 = "", config16 = "", config17 = "", config18 = "", config19 = "", config20 = "", config21 = "", config22 = "";
                if (cs.length >= 1) config0 = cs[0];
                if (cs.length >= 2) config1 = cs[1];
                if (cs.length >= 3) config2 = cs[2];
                if (cs.length >= 4) config3 = cs[3];
                if (cs.length >= 5) config4 = cs[4];
                if (cs.length >= 6) config5 = cs[5];
                if (cs.length >= 7) config6 = cs[6];
                if (cs.length >= 8) config7 = cs[7];
                if (cs.length >= 9) config8 = cs[8];
                if (cs.length >= 10) config9 = cs[9];
                if (cs.length >= 11) config10 = cs[10];
                if (cs.length >= 12) config11 = cs[11];
                if (cs.length >= 13) config12 = cs[12];
                if (cs.length >= 14) config13 = cs[13];
                if (cs.length >= 15) config14 = cs[14];
                if (cs.length >= 16) config15 = cs[15];
                if (cs.length >= 17) config16 = cs[16];
                if (cs.length >= 18) config17 = cs[17];
                if (cs.length >= 19) config18 = cs[18];
                if (cs.length >= 20) config19 = cs[19];
                if (cs.length >= 21) config20 = cs[20];
                if (cs.length >= 22) config21 = cs[21];
                if (cs.length >= 23) config22 = cs[22];
                // Field 0 selects the encoding: 0 means plain text and 1 means every later field
                // is encrypted. An empty or non-numeric field 0 makes parseInt throw, which the
                // catch below logs, and nothing cached is applied.
                if (Integer.parseInt(config0) == 0) {
                    this.extraAttemptsFlag = config2;
                    this.domain = config3;
                    this.subdomainA = config4;
                    this.subdomainB = config5;
                    this.gfPath = config6;
                    this.ytPath = config7;
                    // Ports and the char limit are parsed only when ErrorLog.checkNumber returns
                    // 1, so a rejected value keeps the previous or default number instead of
                    // throwing.
                    if (ErrorLog.checkNumber(config8) == 1)
                        this.primaryPort = Integer.parseInt(config8);
                    if (ErrorLog.checkNumber(config9) == 1)
                        this.secondaryPort = Integer.parseInt(config9);
                    if (ErrorLog.checkNumber(config10) == 1)
                        this.charLimit = Integer.parseInt(config10);
                    // In plain mode each field is a string from split or the "" default, never
                    // null, so both ready flags are set whenever this branch is reached.
                    if (this.domain != null && (this.subdomainA != null || this.subdomainB != null) && this.gfPath != null)
                        this.gfReady = true;
                    if (this.domain != null && (this.subdomainA != null || this.subdomainB != null) && this.ytPath != null)
                        this.ytReady = true;
                    // Only the exact lowercase "true" builds the GF request; any other text,
                    // including "", leaves gfRequest null and gfConfigured false.
                    if (config11.equals("true")) {
                        this.gfMethod = config12;
                        this.gfProto = config13;
                        this.gfUrl = config14;
                        this.gfRoot = config15;
                        this.gfRequest = new TranslationRequest(this.gfUrl, this.gfRoot, config16, 0);
                        this.gfConfigured = true;
                    }
                    if (config17.equals("true")) {
                        this.ytMethod = config18;
                        this.ytProto = config19;
                        this.ytUrl = config20;
                        this.ytRoot = config21;
                        this.ytRequest = new TranslationRequest(this.ytUrl, this.ytRoot, config22, 1);
                        this.ytConfigured = true;
                    }
                } else if (Integer.parseInt(config0) == 1) {
                    // Field 1 is decrypted with appId to get the key for all the other fields.
                    // decrypt returns null instead of throwing, so a field that fails to decrypt
                    // leaves its target null and can clear the matching ready flag.
                    String decryptedAppId = decrypt(this.appId, config1);
                    this.extraAttemptsFlag = decrypt(decryptedAppId, config2);
                    this.domain = decrypt(decryptedAppId, config3);
                    this.subdomainA = decrypt(decryptedAppId, config4);
                    this.subdomainB = decrypt(decryptedAppId, config5);
                    this.gfPath = decrypt(decryptedAppId, config6);
                    this.ytPath = decrypt(decryptedAppId, config7);
                    config8 = decrypt(decryptedAppId, config8);
                    if (ErrorLog.checkNumber(config8) == 1)
                        this.primaryPort = Integer.parseInt(config8);
                    config9 = decrypt(decryptedAppId, config9);
                    if (ErrorLog.checkNumber(config9) == 1)
                        this.secondaryPort = Integer.parseInt(config9);
                    config10 = decrypt(decryptedAppId, config10);
                    if (ErrorLog.checkNumber(config10) == 1)
                        this.charLimit = Integer.parseInt(config10);
                    if (this.domain != null && (this.subdomainA != null || this.subdomainB != null) && this.gfPath != null)
                        this.gfReady = true;
                    if (this.domain != null && (this.subdomainA != null || this.subdomainB != null) && this.ytPath != null)
                        this.ytReady = true;
                    if (decrypt(decryptedAppId, config11).equals("true")) {
                        this.gfMethod = decrypt(decryptedAppId, config12);
                        this.gfProto = decrypt(decryptedAppId, config13);
                        this.gfUrl = decrypt(decryptedAppId, config14);
                        this.gfRoot = decrypt(decryptedAppId, config15);
                        config16 = decrypt(decryptedAppId, config16);
                        this.gfRequest = new TranslationRequest(this.gfUrl, this.gfRoot, config16, 0);
                        this.gfConfigured = true;
                    }
                    if (decrypt(decryptedAppId, config17).equals("true")) {
                        this.ytMethod = decrypt(decryptedAppId, config18);
                        this.ytProto = decrypt(decryptedAppId, config19);
                        this.ytUrl = decrypt(decryptedAppId, config20);
                        this.ytRoot = decrypt(decryptedAppId, config21);
                        config22 = decrypt(decryptedAppId, config22);
                        this.ytRequest = new TranslationRequest(this.ytUrl, this.ytRoot, config22, 1);
                        this.ytConfigured = true;
                    }
                }
                // The working ports portPri and portSec keep their previous values when the loaded
                // port is 0, for example when the port field was not numeric.
                if (this.primaryPort != 0)
                    this.portPri = this.primaryPort;
                if (this.secondaryPort != 0)
                    this.portSec = this.secondaryPort;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:RestaurarDatDirInterno", Log.getStackTraceString(e));
        }
        try {
            // Started after the cached values are applied, so the background work sees the
            // restored configuration. Any failure to start it is only logged.
            new WorkerThread(5, (TranslationClient) this).start();
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:HObtConfigServIT", Log.getStackTraceString(e));
        }
        // Called last, so handler can still be null while the worker thread started above is
        // already running.
        this.initHandler();
    }

    /**
     * Returns null without touching Crypto when key is null, and also when decryption throws. This
     * lets one failed key quietly turn a whole chain of decrypt calls into nulls.
     */
    public static String decrypt(String key, String value) {
        if (key != null) {
            try {
                return new Crypto().decrypt(key, value);
            } catch (Exception e) {
                ErrorLog.log("Error_MLTraduc_InstTraduc:ExtEncript", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Accepts a response only when the "EstHeader" header exists, contains none of the substrings
     * "30", "40" or "50", and the body text is non-null. For example, "200" passes, while "404"
     * and "503" fail.
     */
    public static boolean isValidResponse(ServerResponseListener requester) {
        try {
            // This is a substring test, not a numeric one, so any header value that merely
            // contains one of those digit pairs is also rejected.
            if (requester.getResponseHeaders() != null && requester.getResponseHeaders().containsKey("EstHeader") && requester.getResponseHeaders().get("EstHeader") != null && requester.getResponseHeaders().get("EstHeader").indexOf("30") == -1 && requester.getResponseHeaders().get("EstHeader").indexOf("40") == -1 && requester.getResponseHeaders().get("EstHeader").indexOf("50") == -1) {
                if (requester.getBodyText() != null)
                    return true;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:VerifRespSolicitud", Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Sends at most four configuration GETs, stopping at the first valid reply. When resultCode is
     * 1, it parses the XML, saves the raw values, applies them to client and posts resultCode 10.
     */
    public static void loadConfig(TranslationClient client) {
        try {
            ServerResponseListener requester = new ServerResponseListener(client, 0);
            // Attempt 0 is always sent, and each later attempt is sent only while the previous
            // reply is invalid. For example, if attempt 1 is valid, the check at attempt 2 breaks
            // the loop, so two requests were made.
            for (int attempt = 0; attempt <= 3; attempt++) {
                if (attempt == 0 || !isValidResponse(requester)) {
                    client.retryRequest(requester, attempt);
                    continue;
                }
                break;
            }
            // Nothing below runs unless resultCode is 1 after the retries; otherwise the method
            // ends without posting any result.
            if (client.resultCode == 1) {
                try {
                    // The key order matches the constructor's positional indexes 0 to 22, so a
                    // saved reply restores through the same field layout.
                    String keys[] = {"TipCodi", "Codi", "PrioPeti", "Pre", "UrlPri", "UrlSec", "LinkIT", "LinkOI", "PuertoPri", "PuertoSec", "LimCarTrans", "GFTranslate", "Met_GFTranslate", "Proto_GFTranslate", "Url_GFTranslate", "Raiz_GFTranslate", "DatExt_GFTranslate", "YFTranslate", "Met_YFTranslate", "Proto_YFTranslate", "Url_YFTranslate", "Raiz_YFTranslate", "DatExt_YFTranslate"};
                    XmlParser xml = new XmlParser("ICXML", keys);
                    String respuesta = requester.getBodyText();
                    try {
                        xml.parse(respuesta);
                    } catch (Exception e) {
                        ErrorLog.log("Error_ML:Lista_ListXml:LeerXml", Log.getStackTraceString(e));
                    }
                    // A parse failure is only logged, so this guard is what stops the method when
                    // the reply held no record.
                    if (xml.recordCount >= 1) {
                        String tipcodi = xml.getValue("TipCodi");
                        String codi = xml.getValue("Codi");
                        String priopet = xml.getValue("PrioPeti");
                        String pre = xml.getValue("Pre");
                        String Url = xml.getValue("UrlPri");
                        String Url2 = xml.getValue("UrlSec");
                        String linkIT = xml.getValue("LinkIT");
                        String linkOI = xml.getValue("LinkOI");
                        String puertoPri = xml.getValue("PuertoPri");
                        String puertoSec = xml.getValue("PuertoSec");
                        String limCar = xml.getValue("LimCarTrans");
                        String gFTranslate = xml.getValue("GFTranslate");
                        String met_GFTranslate = xml.getValue("Met_GFTranslate");
                        String proto_GFTranslate = xml.getValue("Proto_GFTranslate");
                        String url_GFTranslate = xml.getValue("Url_GFTranslate");
                        String raiz_GFTranslate = xml.getValue("Raiz_GFTranslate");
                        String datExt_GFTranslate = xml.getValue("DatExt_GFTranslate");
                        String yFTranslate = xml.getValue("YFTranslate");
                        String met_YFTranslate = xml.getValue("Met_YFTranslate");
                        String proto_YFTranslate = xml.getValue("Proto_YFTranslate");
                        String url_YFTranslate = xml.getValue("Url_YFTranslate");
                        String raiz_YFTranslate = xml.getValue("Raiz_YFTranslate");
                        String datExt_YFTranslate = xml.getValue("DatExt_YFTranslate");

                        // The values are saved before they are applied and still in their raw or
                        // encrypted form, so the next constructor run can repeat the same type 0
                        // or type 1 decoding.
                        client.saveConfig(tipcodi, codi, priopet, pre, Url, Url2, linkIT, linkOI, puertoPri, puertoSec, limCar, gFTranslate, met_GFTranslate, proto_GFTranslate, url_GFTranslate, raiz_GFTranslate, datExt_GFTranslate, yFTranslate, met_YFTranslate, proto_YFTranslate, url_YFTranslate, raiz_YFTranslate, datExt_YFTranslate);
                        // As in the constructor, a non-numeric TipCodi throws here; the catch logs
                        // it, with the file already overwritten by this reply.
                        if (Integer.parseInt(tipcodi) == 0) {
                            client.extraAttemptsFlag = priopet;
                            client.domain = pre;
                            client.subdomainA = Url;
                            client.subdomainB = Url2;
                            client.gfPath = linkIT;
                            client.ytPath = linkOI;
                            if (ErrorLog.checkNumber(puertoPri) == 1)
                                client.primaryPort = Integer.parseInt(puertoPri);
                            if (ErrorLog.checkNumber(puertoSec) == 1)
                                client.secondaryPort = Integer.parseInt(puertoSec);
                            if (ErrorLog.checkNumber(limCar) == 1)
                                client.charLimit = Integer.parseInt(limCar);
                            // Unlike the constructor, a refresh can also clear a ready flag when a
                            // needed value is now null.
                            if (client.domain != null && (client.subdomainA != null || client.subdomainB != null) && client.gfPath != null)
                                client.gfReady = true;
                            else
                                client.gfReady = false;
                            if (client.domain != null && (client.subdomainA != null || client.subdomainB != null) && client.ytPath != null)
                                client.ytReady = true;
                            else
                                client.ytReady = false;
                            if (gFTranslate.equals("true")) {
                                client.gfMethod = met_GFTranslate;
                                client.gfProto = proto_GFTranslate;
                                client.gfUrl = url_GFTranslate;
                                client.gfRoot = raiz_GFTranslate;
                                // The GF and YF requests are rebuilt with the six-argument
                                // constructor, which also takes the method and protocol. A "true"
                                // flag replaces any request built earlier, while a missing or
                                // non-"true" flag leaves the old request and configured flag in
                                // place.
                                client.gfRequest = new TranslationRequest(0, client.gfMethod, client.gfProto, client.gfUrl, client.gfRoot, datExt_GFTranslate);
                                client.gfConfigured = true;
                            }
                            if (yFTranslate.equals("true")) {
                                client.ytMethod = met_YFTranslate;
                                client.ytProto = proto_YFTranslate;
                                client.ytUrl = url_YFTranslate;
                                client.ytRoot = raiz_YFTranslate;
                                client.ytRequest = new TranslationRequest(1, client.ytMethod, client.ytProto, client.ytUrl, client.ytRoot, datExt_YFTranslate);
                                client.ytConfigured = true;
                            }
                        } else if (Integer.parseInt(tipcodi) == 1) {
                            // The Codi value decrypted with appId becomes the key for all the
                            // other fields, mirroring the constructor's type 1 branch.
                            String decryptAppId = decrypt(client.appId, codi);
                            client.extraAttemptsFlag = decrypt(decryptAppId, priopet);
                            client.domain = decrypt(decryptAppId, pre);
                            client.subdomainA = decrypt(decryptAppId, Url);
                            client.subdomainB = decrypt(decryptAppId, Url2);
                            client.gfPath = decrypt(decryptAppId, linkIT);
                            client.ytPath = decrypt(decryptAppId, linkOI);
                            puertoPri = decrypt(decryptAppId, puertoPri);
                            if (ErrorLog.checkNumber(puertoPri) == 1)
                                client.primaryPort = Integer.parseInt(puertoPri);
                            puertoSec = decrypt(decryptAppId, puertoSec);
                            if (ErrorLog.checkNumber(puertoSec) == 1)
                                client.secondaryPort = Integer.parseInt(puertoSec);
                            limCar = decrypt(decryptAppId, limCar);
                            if (ErrorLog.checkNumber(limCar) == 1)
                                client.charLimit = Integer.parseInt(limCar);
                            if (client.domain != null && (client.subdomainA != null || client.subdomainB != null) && client.gfPath != null)
                                client.gfReady = true;
                            else
                                client.gfReady = false;
                            if (client.domain != null && (client.subdomainA != null || client.subdomainB != null) && client.ytPath != null)
                                client.ytReady = true;
                            else
                                client.ytReady = false;
                            if (decrypt(decryptAppId, gFTranslate).equals("true")) {
                                client.gfMethod = decrypt(decryptAppId, met_GFTranslate);
                                client.gfProto = decrypt(decryptAppId, proto_GFTranslate);
                                client.gfUrl = decrypt(decryptAppId, url_GFTranslate);
                                client.gfRoot = decrypt(decryptAppId, raiz_GFTranslate);
                                datExt_GFTranslate = decrypt(decryptAppId, datExt_GFTranslate);
                                client.gfRequest = new TranslationRequest(0, client.gfMethod, client.gfProto, client.gfUrl, client.gfRoot, datExt_GFTranslate);
                                client.gfConfigured = true;
                            }
                            if (decrypt(decryptAppId, yFTranslate).equals("true")) {
                                client.ytMethod = decrypt(decryptAppId, met_YFTranslate);
                                client.ytProto = decrypt(decryptAppId, proto_YFTranslate);
                                client.ytUrl = decrypt(decryptAppId, url_YFTranslate);
                                client.ytRoot = decrypt(decryptAppId, raiz_YFTranslate);
                                datExt_YFTranslate = decrypt(decryptAppId, datExt_YFTranslate);
                                client.ytRequest = new TranslationRequest(1, client.ytMethod, client.ytProto, client.ytUrl, client.ytRoot, datExt_YFTranslate);
                                client.ytConfigured = true;
                            }
                        }
                        // Port values are carried into portPri and portSec only when non-zero, so
                        // a reply without ports keeps the ports already in use.
                        if (client.primaryPort != 0)
                            client.portPri = client.primaryPort;
                        if (client.secondaryPort != 0)
                            client.portSec = client.secondaryPort;
                        // Code 10 marks a configuration refresh, as opposed to the 1 set by a
                        // finished translation.
                        client.resultCode = 10;
                        client.handler.post(client.resultRunnable);
                    }
                } catch (Exception e) {
                    ErrorLog.log("Error_MLTraduc_InstTraduc:ObtCodIdioText", Log.getStackTraceString(e));
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:HObtConfigServIT", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns false, without posting anything, when a language is on the GF unsupported list, when
     * no piece was translated, or when an exception occurs (resultCode -11). Returns true after
     * posting success (1), same-language (-13) or detection failure (-12).
     */
    public static boolean connectGFTranslate(TranslationClient client, String src, String sourceLang, String targetLang, int reqType) {
        try {
            client.translatedText = "";
            client.initHandler();
            // Detection runs only if ytReady, because detectLanguage posts to ytPath. Without it,
            // "auto" goes to the service unchanged as the source code.
            if (sourceLang.equals("auto") && client.ytReady)
                sourceLang = client.detectLanguage(src);
            if (sourceLang != null) {
                String destLang;
                // An "auto" target means English for everything except English input, which goes
                // to Spanish. For example, detected "fr" gives "en", and detected "en" gives "es".
                if (targetLang.equals("auto")) {
                    if (sourceLang.equals("en"))
                        destLang = "es";
                    else
                        destLang = "en";
                } else
                    destLang = targetLang;
                // Maps the app's language codes to the ones this service takes. For example,
                // "zh-S" becomes "zh-CN", "in" becomes "id" and "pt-P" becomes "pt"; codes not
                // listed pass through unchanged.
                if (sourceLang.equals("zh-S"))
                    sourceLang = "zh-CN";
                else if (sourceLang.equals("zh-T"))
                    sourceLang = "zh-TW";
                else if (sourceLang.equals("in"))
                    sourceLang = "id";
                else if (sourceLang.equals("jv"))
                    sourceLang = "jw";
                else if (sourceLang.equals("mn-L") || sourceLang.equals("mn-C"))
                    sourceLang = "mn";
                else if (sourceLang.equals("pt-P"))
                    sourceLang = "pt";
                else if (sourceLang.equals("sr-L"))
                    sourceLang = "sr";
                if (destLang.equals("zh-S"))
                    destLang = "zh-CN";
                else if (destLang.equals("zh-T"))
                    destLang = "zh-TW";
                else if (destLang.equals("in"))
                    destLang = "id";
                else if (destLang.equals("jv"))
                    destLang = "jw";
                else if (destLang.equals("mn-L") || destLang.equals("mn-C"))
                    destLang = "mn";
                else if (destLang.equals("pt-P"))
                    destLang = "pt";
                else if (destLang.equals("sr-L"))
                    destLang = "sr";
                // The comparison uses the mapped codes, so "mn-L" to "mn-C" counts as the same
                // language, because both become "mn".
                if (!sourceLang.equals(destLang)) {
                    String langsNotSupported[] = {"as", "ba", "yue", "zh-C", "prs", "dv", "fj", "fr-ca", "iu", "tlh-L", "tlh-K", "ku-N", "mn-C", "pt-B", "otq", "sr-C", "ty", "bo", "ti", "to", "yua"};
                    boolean langNotSupported = false;
                    for (int count = 0; count < langsNotSupported.length; count++) {
                        if (langsNotSupported[count].equals(sourceLang) || langsNotSupported[count].equals(destLang)) {
                            langNotSupported = true;
                            break;
                        }
                    }
                    // The unsupported list is checked against the codes after mapping; a hit ends
                    // the call with false and leaves resultCode as it was.
                    if (langNotSupported)
                        return false;
                    // Each piece becomes its own request, and the results are joined with a space
                    // after each one. For example, two pieces translated as "Hola" and "mundo"
                    // produce "Hola mundo ".
                    String split[] = AppFunctions.splitText(src, client.separators);
                    boolean success = false;
                    int count = 0;
                    // An empty split array skips the loop with success still false, so empty input
                    // returns false.
                    while (count < split.length) {
                        if (client.resultCode == -10)
                            break;
                        client.gfRequest.requestGf(split[count], sourceLang, destLang);
                        // Poll until the request leaves its pending states
                        while (true) {
                            // Status 1 and 2 mean still pending; status 0 or below, or 3 and
                            // above, ends the wait.
                            if (client.gfRequest.status <= 0 || client.gfRequest.status >= 3) {
                                break;
                            } else {
                                try {
                                    SystemClock.sleep(333L);
                                } catch (Exception e) {

                                }
                            }
                        }
                        // Only status 3 with a non-null result counts as a translated piece; any
                        // other end state stops the loop at that piece.
                        if (client.gfRequest.status == 3 && client.gfRequest.getResult() != null) {
                            client.translatedText += client.gfRequest.getResult() + " ";
                            success = true;
                            count++;
                        } else {
                            success = false;
                            break;
                        }
                    }
                    // A stop request (-10) that arrives after at least one piece leaves success
                    // true, so the partial text is reported with resultCode 1.
                    if (!success)
                        return false;
                    client.requestType = reqType;
                    client.resultCode = 1;
                } else {
                    client.requestType = reqType;
                    client.resultCode = -13;
                }
            } else {
                client.requestType = reqType;
                client.resultCode = -12;
            }
            // Posting here happens for success, same language and failed detection alike; the
            // runnable reads resultCode to tell them apart.
            client.handler.post(client.resultRunnable);
        } catch (Exception e) {
            // The -11 code is set but not posted, so in this case only the false return value
            // reaches the caller.
            client.resultCode = -11;
            ErrorLog.log("Error_MLTraduc_InstTraduc:ConevServGFTraduc", Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Follows the same flow as connectGFTranslate, but uses ytRequest with its own code mapping
     * and unsupported list, and the failure codes -21, -22 and -23.
     */
    public static boolean connectYFTranslate(TranslationClient client, String src, String sourceLang, String targetLang, int reqType) {
        try {
            client.translatedText = "";
            client.initHandler();
            if (sourceLang.equals("auto") && client.ytReady)
                sourceLang = client.detectLanguage(src);
            if (sourceLang != null) {
                String destLang;
                if (targetLang.equals("auto")) {
                    if (sourceLang.equals("en"))
                        destLang = "es";
                    else
                        destLang = "en";
                } else
                    destLang = targetLang;
                // Both Chinese variants map to plain "zh" here, and "jv" is not remapped, unlike
                // the GF mapping.
                if (sourceLang.equals("zh-S") || sourceLang.equals("zh-T"))
                    sourceLang = "zh";
                else if (sourceLang.equals("in"))
                    sourceLang = "id";
                else if (sourceLang.equals("mn-L") || sourceLang.equals("mn-C"))
                    sourceLang = "mn";
                else if (sourceLang.equals("pt-P"))
                    sourceLang = "pt";
                else if (sourceLang.equals("sr-L"))
                    sourceLang = "sr";
                if (destLang.equals("zh-S") || destLang.equals("zh-T"))
                    destLang = "zh";
                else if (destLang.equals("in"))
                    destLang = "id";
                else if (destLang.equals("mn-L") || destLang.equals("mn-C"))
                    destLang = "mn";
                else if (destLang.equals("pt-P"))
                    destLang = "pt";
                else if (destLang.equals("sr-L"))
                    destLang = "sr";
                if (!sourceLang.equals(destLang)) {
                    // This list is longer than the GF one. For example, "ku" and "yo" are refused
                    // here but are accepted by connectGFTranslate.
                    String langsNotSupported[] = {"as", "ba", "yue", "ny", "zh-C", "co", "prs", "dv", "fj", "fr-ca", "fy", "ha", "haw", "hmn", "ig", "iu", "rw", "tlh-L", "tlh-K", "ku", "ku-N", "or", "ps", "pt-B", "otq", "sm", "sr-C", "st", "sn", "sd", "so", "ty", "bo", "ti", "to", "tk", "ug", "yo", "yua"};
                    boolean langNotSupported = false;
                    for (int count = 0; count < langsNotSupported.length; count++) {
                        if (langsNotSupported[count].equals(sourceLang) || langsNotSupported[count].equals(destLang)) {
                            langNotSupported = true;
                            break;
                        }
                    }
                    if (langNotSupported)
                        return false;
                    // Each piece is sent with requestYf and polled at the same 333 ms interval;
                    // the pieces are joined with a trailing space exactly as in the GF path.
                    String split[] = AppFunctions.splitText(src, client.separators);
                    boolean success = false;
                    int count = 0;
                    while (count < split.length) {
                        if (client.resultCode == -10) {
                            break;
                        }
                        client.ytRequest.requestYf(split[count], sourceLang, destLang);
                        // Poll until the request leaves its pending states
                        while (true) {
                            if (client.ytRequest.status <= 0 || client.ytRequest.status >= 3) {
                                break;
                            } else {
                                try {
                                    SystemClock.sleep(333L);
                                } catch (Exception e) {
                                }
                            }
                        }
                        if (client.ytRequest.status == 3 && client.ytRequest.getResult() != null) {
                            client.translatedText += client.ytRequest.getResult() + " ";
                            success = true;
                            count++;
                        } else {
                            success = false;
                            break;
                        }
                    }
                    // Unescape sequences returned by the service
                    client.translatedText = client.translatedText.replace("\\n", "\n");
                    client.translatedText = client.translatedText.replace("\\\"", "\"");
                    client.translatedText = client.translatedText.replace("\\'", "'");

                    // The unescaping above runs even when a piece failed, but the text it produced
                    // is then discarded by this early false return.
                    if (!success)
                        return false;
                    client.requestType = reqType;
                    client.resultCode = 1;
                } else {
                    client.requestType = reqType;
                    client.resultCode = -23;
                }
            } else {
                client.requestType = reqType;
                client.resultCode = -22;
            }
            client.handler.post(client.resultRunnable);
        } catch (Exception e) {
            client.resultCode = -21;
            ErrorLog.log("Error_MLTraduc_InstTraduc:ConevServYFTraduc", Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Returns nothing. The outcome lives only in resultCode: 1 success, -2 detection failure, -3
     * same language, -1 exception, or whatever the last request left. No unsupported list and no
     * code mapping apply on this path.
     */
    public static void connectInstTranslate(TranslationClient client, String src, String sourceLang, String targetLang, int reqType) {
        try {
            client.translatedText = "";
            client.initHandler();
            if (sourceLang.equals("auto") && client.ytReady) {
                sourceLang = client.detectLanguage(src);
            }
            if (sourceLang != null) {
                String destLang;
                if (targetLang.equals("auto")) {
                    if (sourceLang.equals("en")) {
                        destLang = "es";
                    } else {
                        destLang = "en";
                    }
                } else {
                    destLang = targetLang;
                }
                // Crypto is configured with mode 4, a key size of 256 and padding 0. The instance
                // is reused for each attempt's key.
                if (!sourceLang.equals(destLang)) {
                    Crypto crypto = new Crypto();
                    crypto.mode = 4;
                    crypto.keySize = 256;
                    crypto.padding = 0;
                    String control;
                    StringBuilder sv = new StringBuilder();
                    try {
                        // Builds a 16-digit control string from single random digits. It is sent
                        // in clear as 'Control' and also serves as the encryption key for the time
                        // stamp.
                        for (int x = 0; x < 16; x++) {
                            int valor = RandomUtil.nextInt(0, 9);
                            sv.append(valor);
                        }
                        control = sv.toString();
                    } catch (Exception e) {
                        ErrorLog.log("Error_MLG_NumAleatorio:ObtNumAleDig", Log.getStackTraceString(e));
                        control = null;
                    }
                    ServerResponseListener requester = new ServerResponseListener(client, 1);
                    // Up to eight attempts. Attempt 0 is always sent, each later one only while
                    // the last reply is invalid, and a valid reply or a stop request (-10) ends
                    // the loop.
                    for (int attempt = 0; attempt <= 7; attempt++) {
                        if (client.resultCode == -10) {
                            break;
                        }
                        String[] params = new String[6];
                        params[0] = client.appId;
                        params[1] = control;
                        StringBuilder sb = new StringBuilder();
                        int day = -1;
                        try {
                            // The UTC time is read again on every attempt, so each retry carries a
                            // key made from the moment it was sent.
                            day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_MONTH);
                        } catch (Exception e) {
                            ErrorLog.log("Error_MLG_Time:ObtDiaAct_UTC", Log.getStackTraceString(e));
                        }
                        sb.append(day).append(":");
                        int hour = -1;
                        try {
                            hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                        } catch (Exception e) {
                            ErrorLog.log("Error_MLG_Time:ObtHoraAct_UTC", Log.getStackTraceString(e));
                        }
                        sb.append(hour).append(":");
                        int min = -1;
                        try {
                            min = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MINUTE);
                        } catch (Exception e) {
                            ErrorLog.log("Error_MLG_Time:ObtMinAct_UTC", Log.getStackTraceString(e));
                        }
                        sb.append(min);
                        String assistDiaHorMin = sb.toString();
                        // The time string has no zero padding. For example, day 5 at 14:07 UTC
                        // gives "5:14:7", and a failed read leaves -1 in its slot, as in
                        // "-1:14:7".
                        params[2] = crypto.encrypt(control, assistDiaHorMin);
                        params[3] = sourceLang;
                        params[4] = destLang;
                        params[5] = src;
                        // When the previous reply is already valid, the loop breaks after the
                        // parameters are built, without sending them again.
                        if (attempt == 0 || !isValidResponse(requester)) {
                            client.sendTranslateRequest(requester, params, attempt);
                        } else {
                            break;
                        }
                    }
                    // The reply body is turned into the translation only when resultCode is 1;
                    // otherwise translatedText stays "" from the start of the call.
                    if (client.resultCode == 1) {
                       client.translatedText = ErrorLog.extractText(requester.responseBody);
                    }
                    // requestType is set whatever the outcome, so the posted runnable always sees
                    // the caller's reqType.
                    client.requestType = reqType;
                } else {
                    client.requestType = reqType;
                    client.resultCode = -3;
                }
            } else {
                client.requestType = reqType;
                client.resultCode = -2;
            }
            client.handler.post(client.resultRunnable);
        } catch (Exception e) {
            client.resultCode = -1;
            ErrorLog.log("Error_InstTraductor:ConecServITTraduc", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the detected language code, or null if detection failed. It sends at most four
     * POSTs, to the four ytPath URLs in sendDetectRequest, with the first 50 characters of the
     * text.
     */
    public String detectLanguage(String origLang) {
        try {
            // Input longer than 50 characters is cut. For example, a 120-character text sends only
            // its first 50, and shorter text is sent whole.
            String text = origLang.length() <= 50 ? origLang : origLang.substring(0, 50);
            ServerResponseListener requester = new ServerResponseListener(this, 2);
            String sourceLang = null;
            for (int attempt = 0; attempt <= 3; attempt++) {
                String[] params = {this.appId, text};

                // The validity check comes before the send, so attempt 0 always goes out and later
                // ones only follow an invalid reply.
                if (attempt != 0 && isValidResponse(requester)) {
                    break;
                }
                this.sendDetectRequest(requester, params, attempt);
                // The stop code is checked after each send, so a stop request ends the retries
                // even if the reply was not yet valid.
                if (resultCode == -10) {
                    break;
                }
            }
            // Any value of resultCode other than 1 yields null, which the connect methods turn
            // into -12, -22 or -2.
            if (this.resultCode == 1) {
                sourceLang = ErrorLog.extractText(requester.responseBody);
            }
            return sourceLang;
        } catch (Exception e) {
            this.resultCode = -31;
            ErrorLog.log("Error_InstTraductor:ConecServITObtIdioma", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Writes the 23 values joined by ';' in the order the constructor reads them back. The file is
     * created if it is missing, and any failure is only logged.
     */
    public void saveConfig(String tipcodi, String codi, String priopet, String pre, String Url, String Url2, String linkIT, String linkOI, String puertoPri, String puertoSec, String limCar, String gFTranslate, String met_GFTranslate, String proto_GFTranslate, String url_GFTranslate, String raiz_GFTranslate, String datExt_GFTranslate, String yFTranslate, String met_YFTranslate, String proto_YFTranslate, String url_YFTranslate, String raiz_YFTranslate, String datExt_YFTranslate) {
        try {
            File localTranslationConfigFile = new File(cacheDir + "/CpSegDatIntIT");
            if (!localTranslationConfigFile.exists())
                localTranslationConfigFile.createNewFile();
            if (localTranslationConfigFile.exists() && localTranslationConfigFile.isFile()) {
                // String concatenation writes a null argument as the text "null", which is
                // restored later as that string. A value containing ';' would shift every later
                // field by one on restore.
                FileUtils.writeText(tipcodi + ';' + codi + ';' + priopet + ';' + pre + ';' + Url + ';' + Url2 + ';' + linkIT + ';' + linkOI + ';' + puertoPri + ';' + puertoSec + ';' + limCar + ';' + gFTranslate + ';' + met_GFTranslate + ';' + proto_GFTranslate + ';' + url_GFTranslate + ';' + raiz_GFTranslate + ';' + datExt_GFTranslate + ';' + yFTranslate + ';' + met_YFTranslate + ';' + proto_YFTranslate + ';' + url_YFTranslate + ';' + raiz_YFTranslate + ';' + datExt_YFTranslate, localTranslationConfigFile);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:GuardDatDirInterno", Log.getStackTraceString(e));
        }
    }

    /**
     * Safe to call repeatedly: a handler is created only once, and it is always bound to the main
     * looper, so posted tasks run on the UI thread.
     */
    public void initHandler() {
        try {
            if (this.handler == null)
                this.handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:IniObjHandler", Log.getStackTraceString(e));
        }
    }

    /**
     * target chooses the text view: 1 fills text2 and 2 fills text1. status is a result code:
     * negative codes close the processing dialog and show a toast, 1 shows the text and may set
     * speech languages, and any other code changes nothing.
     */
    public void showResult(int target, int status) {
        AppUpdateManager activity = this.owner;
        // Any negative status first dismisses and clears processingDialog, so a later result does
        // not try to dismiss it again.
        if (status < 0) {
            Dialog dialog = activity.hostActivity.processingDialog;
            if (dialog != null) {
                dialog.dismiss();
                activity.hostActivity.processingDialog = null;
            }

            // Only -12 (detection failed) and -13 (same source and target) get their own string
            // resources; every other negative code shows the general processing message.
            if (status != 0) {
                if (status == -1) {
                    Toast.makeText(activity.hostActivity.getBaseContext(), R.string.TextoToast_ProcTraducServ, Toast.LENGTH_SHORT).show();
                } else if (status == -12) {
                    Toast.makeText(activity.hostActivity.getBaseContext(), R.string.TextoToast_ProcTraducServ_ErrorIdentIdio, Toast.LENGTH_SHORT).show();
                } else if (status == -13) {
                    Toast.makeText(activity.hostActivity.getBaseContext(), R.string.TextoToast_ProcTraducServ_ErrorSelecIdio, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.hostActivity.getBaseContext(), R.string.TextoToast_ProcTraducServ, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (status == 1) {
            // lastText2 receives the translation whichever view is targeted; a target other than 1
            // or 2 updates only lastText2 and the dialog.
            activity.hostActivity.lastText2 = translatedText;
            if (target == 1) {
                activity.hostActivity.text2.setText(translatedText);
                activity.hostActivity.vent2Placeholder = false;
            } else if (target == 2) {
                activity.hostActivity.text1.setText(translatedText);
                activity.hostActivity.vent1Placeholder = false;
            }

            Dialog dialog = activity.hostActivity.processingDialog;
            if (dialog != null) {
                dialog.dismiss();
                activity.hostActivity.processingDialog = null;
            }

            // Speech languages are set only in audio modes 0 and 1, and audio plays only in mode
            // 0.
            if (activity.hostActivity.audioMode == 0 || activity.hostActivity.audioMode == 1) {
                // When isVent2Selected is false, speech goes from the source to the destination
                // language; when it is true, the two are swapped.
                if (!activity.hostActivity.isVent2Selected) {
                    // Both speech codes start as the raw activity codes and are replaced only when
                    // the mapping below matches. For example, "pt-B" becomes "pt", "nb" becomes
                    // "no" and "fil" becomes "tl", while "de" stays "de".
                    activity.hostActivity.speechSourceLanguage = activity.hostActivity.sourceLanguage;
                    activity.hostActivity.speechTargetLanguage = activity.hostActivity.dstLang;
                    if (!activity.hostActivity.sourceLanguage.equals("zh-S") && !activity.hostActivity.sourceLanguage.equals("zh-T") && !activity.hostActivity.sourceLanguage.equals("zh-C")) {
                        if (activity.hostActivity.sourceLanguage.equals("fr-ca")) {
                            activity.hostActivity.speechSourceLanguage = "fr";
                        } else if (activity.hostActivity.sourceLanguage.equals("iw")) {
                            activity.hostActivity.speechSourceLanguage = "he";
                        } else if (activity.hostActivity.sourceLanguage.equals("mww")) {
                            activity.hostActivity.speechSourceLanguage = "hmn";
                        } else if (activity.hostActivity.sourceLanguage.equals("in")) {
                            activity.hostActivity.speechSourceLanguage = "id";
                        } else if (activity.hostActivity.sourceLanguage.equals("jv")) {
                            activity.hostActivity.speechSourceLanguage = "jw";
                        } else if (!activity.hostActivity.sourceLanguage.equals("ku-N") && !activity.hostActivity.sourceLanguage.equals("kmr")) {
                            if (!activity.hostActivity.sourceLanguage.equals("mn-L") && !activity.hostActivity.sourceLanguage.equals("mn-C")) {
                                if (activity.hostActivity.sourceLanguage.equals("nb")) {
                                    activity.hostActivity.speechSourceLanguage = "no";
                                } else if (!activity.hostActivity.sourceLanguage.equals("pt-B") && !activity.hostActivity.sourceLanguage.equals("pt-P")) {
                                    if (!activity.hostActivity.sourceLanguage.equals("sr-L") && !activity.hostActivity.sourceLanguage.equals("sr-C")) {
                                        if (activity.hostActivity.sourceLanguage.equals("fil")) {
                                            activity.hostActivity.speechSourceLanguage = "tl";
                                        }
                                    } else {
                                        activity.hostActivity.speechSourceLanguage = "sr";
                                    }
                                } else {
                                    activity.hostActivity.speechSourceLanguage = "pt";
                                }
                            } else {
                                activity.hostActivity.speechSourceLanguage = "mn";
                            }
                        } else {
                            activity.hostActivity.speechSourceLanguage = "ku";
                        }
                    } else {
                        activity.hostActivity.speechSourceLanguage = "zh";
                    }

                    // The destination code gets the same mapping. For example, with dstLang "iw"
                    // the speech target becomes "he", and any Chinese variant becomes "zh".
                    if (!activity.hostActivity.dstLang.equals("zh-S") && !activity.hostActivity.dstLang.equals("zh-T") && !activity.hostActivity.dstLang.equals("zh-C")) {
                        if (activity.hostActivity.dstLang.equals("fr-ca")) {
                            activity.hostActivity.speechTargetLanguage = "fr";
                        } else if (activity.hostActivity.dstLang.equals("iw")) {
                            activity.hostActivity.speechTargetLanguage = "he";
                        } else if (activity.hostActivity.dstLang.equals("mww")) {
                            activity.hostActivity.speechTargetLanguage = "hmn";
                        } else if (activity.hostActivity.dstLang.equals("in")) {
                            activity.hostActivity.speechTargetLanguage = "id";
                        } else if (activity.hostActivity.dstLang.equals("jv")) {
                            activity.hostActivity.speechTargetLanguage = "jw";
                        } else if (!activity.hostActivity.dstLang.equals("ku-N") && !activity.hostActivity.dstLang.equals("kmr")) {
                            if (!activity.hostActivity.dstLang.equals("mn-L") && !activity.hostActivity.dstLang.equals("mn-C")) {
                                if (activity.hostActivity.dstLang.equals("nb")) {
                                    activity.hostActivity.speechTargetLanguage = "no";
                                } else if (!activity.hostActivity.dstLang.equals("pt-B") && !activity.hostActivity.dstLang.equals("pt-P")) {
                                    if (!activity.hostActivity.dstLang.equals("sr-L") && !activity.hostActivity.dstLang.equals("sr-C")) {
                                        if (activity.hostActivity.dstLang.equals("fil")) {
                                            activity.hostActivity.speechTargetLanguage = "tl";
                                        }
                                    } else {
                                        activity.hostActivity.speechTargetLanguage = "sr";
                                    }
                                } else {
                                    activity.hostActivity.speechTargetLanguage = "pt";
                                }
                            } else {
                                activity.hostActivity.speechTargetLanguage = "mn";
                            }
                        } else {
                            activity.hostActivity.speechTargetLanguage = "ku";
                        }
                    } else {
                        activity.hostActivity.speechTargetLanguage = "zh";
                    }

                    // In mode 0, playback starts with argument 2 in this branch and with 1 in the
                    // swapped branch below.
                    if (activity.hostActivity.audioMode == 0) {
                        activity.hostActivity.playAudio(2);
                    }
                } else {
                    // Swapped direction: for example, sourceLanguage "zh-T" and dstLang "iw" give
                    // speech source "he" and speech target "zh".
                    activity.hostActivity.speechSourceLanguage = activity.hostActivity.dstLang;
                    activity.hostActivity.speechTargetLanguage = activity.hostActivity.sourceLanguage;
                    if (!activity.hostActivity.sourceLanguage.equals("zh-S") && !activity.hostActivity.sourceLanguage.equals("zh-T") && !activity.hostActivity.sourceLanguage.equals("zh-C")) {
                        if (activity.hostActivity.sourceLanguage.equals("fr-ca")) {
                            activity.hostActivity.speechTargetLanguage = "fr";
                        } else if (activity.hostActivity.sourceLanguage.equals("iw")) {
                            activity.hostActivity.speechTargetLanguage = "he";
                        } else if (activity.hostActivity.sourceLanguage.equals("mww")) {
                            activity.hostActivity.speechTargetLanguage = "hmn";
                        } else if (activity.hostActivity.sourceLanguage.equals("in")) {
                            activity.hostActivity.speechTargetLanguage = "id";
                        } else if (activity.hostActivity.sourceLanguage.equals("jv")) {
                            activity.hostActivity.speechTargetLanguage = "jw";
                        } else if (!activity.hostActivity.sourceLanguage.equals("ku-N") && !activity.hostActivity.sourceLanguage.equals("kmr")) {
                            if (!activity.hostActivity.sourceLanguage.equals("mn-L") && !activity.hostActivity.sourceLanguage.equals("mn-C")) {
                                if (activity.hostActivity.sourceLanguage.equals("nb")) {
                                    activity.hostActivity.speechTargetLanguage = "no";
                                } else if (!activity.hostActivity.sourceLanguage.equals("pt-B") && !activity.hostActivity.sourceLanguage.equals("pt-P")) {
                                    if (!activity.hostActivity.sourceLanguage.equals("sr-L") && !activity.hostActivity.sourceLanguage.equals("sr-C")) {
                                        if (activity.hostActivity.sourceLanguage.equals("fil")) {
                                            activity.hostActivity.speechTargetLanguage = "tl";
                                        }
                                    } else {
                                        activity.hostActivity.speechTargetLanguage = "sr";
                                    }
                                } else {
                                    activity.hostActivity.speechTargetLanguage = "pt";
                                }
                            } else {
                                activity.hostActivity.speechTargetLanguage = "mn";
                            }
                        } else {
                            activity.hostActivity.speechTargetLanguage = "ku";
                        }
                    } else {
                        activity.hostActivity.speechTargetLanguage = "zh";
                    }

                    if (!activity.hostActivity.dstLang.equals("zh-S") && !activity.hostActivity.dstLang.equals("zh-T") && !activity.hostActivity.dstLang.equals("zh-C")) {
                        if (activity.hostActivity.dstLang.equals("fr-ca")) {
                            activity.hostActivity.speechSourceLanguage = "fr";
                        } else if (activity.hostActivity.dstLang.equals("iw")) {
                            activity.hostActivity.speechSourceLanguage = "he";
                        } else if (activity.hostActivity.dstLang.equals("mww")) {
                            activity.hostActivity.speechSourceLanguage = "hmn";
                        } else if (activity.hostActivity.dstLang.equals("in")) {
                            activity.hostActivity.speechSourceLanguage = "id";
                        } else if (activity.hostActivity.dstLang.equals("jv")) {
                            activity.hostActivity.speechSourceLanguage = "jw";
                        } else if (!activity.hostActivity.dstLang.equals("ku-N") && !activity.hostActivity.dstLang.equals("kmr")) {
                            if (!activity.hostActivity.dstLang.equals("mn-L") && !activity.hostActivity.dstLang.equals("mn-C")) {
                                if (activity.hostActivity.dstLang.equals("nb")) {
                                    activity.hostActivity.speechSourceLanguage = "no";
                                } else if (!activity.hostActivity.dstLang.equals("pt-B") && !activity.hostActivity.dstLang.equals("pt-P")) {
                                    if (!activity.hostActivity.dstLang.equals("sr-L") && !activity.hostActivity.dstLang.equals("sr-C")) {
                                        if (activity.hostActivity.dstLang.equals("fil")) {
                                            activity.hostActivity.speechSourceLanguage = "tl";
                                        }
                                    } else {
                                        activity.hostActivity.speechSourceLanguage = "sr";
                                    }
                                } else {
                                    activity.hostActivity.speechSourceLanguage = "pt";
                                }
                            } else {
                                activity.hostActivity.speechSourceLanguage = "mn";
                            }
                        } else {
                            activity.hostActivity.speechSourceLanguage = "ku";
                        }
                    } else {
                        activity.hostActivity.speechSourceLanguage = "zh";
                    }

                    // Mode 1 gets the mapped speech codes but no playback.
                    if (activity.hostActivity.audioMode == 0) {
                        activity.hostActivity.playAudio(1);
                    }
                }
            }
        }

    }

    public void retryRequest(ServerResponseListener requester, int attempt) {
        try {
            String path;
            // The first two attempts use HTTPS when protocolMode is 1, the last two when it is 0 or 1
            if (attempt == 0) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.primaryPath;
            } else if (attempt == 1) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.secondaryPath;
            } else if (attempt == 2) {
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.primaryPath;
            } else {
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.secondaryPath;
            }
            // The request line is the method and URL in one string, "GET " followed by the URL and
            // pathSuffix.
            path = "GET " + path + this.pathSuffix;
            // The response callback clears the flag
            this.waiting = true;
            // 3500 and 35000 are the same two numbers used for every request in this class. The
            // header set is given as a single-quoted JSON-like string.
            requester.configure(3500, 35000, path, "{'Content-Type':'text/json; charset=utf-8'}");
            while (this.waiting) {
                SystemClock.sleep(333);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:VolverSolicitarCIT", Log.getStackTraceString(e));
        }
    }

    /**
     * Sends one detection POST for attempt 0 to 3 and waits for the flag to clear. Any other
     * attempt number configures no request while waiting stays true, so callers keep to 0 to 3, as
     * detectLanguage does.
     */
    public void sendDetectRequest(ServerResponseListener requester, String[] params, int attempt) {
        try {
            String path = "";
            // The response callback clears the flag
            this.waiting = true;
            if (attempt == 0) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainA + this.ytPath;
                // The text goes through JSONObject.quote, which adds the surrounding quotes and
                // escapes quotes and newlines inside it. params[0] is inserted raw between single
                // quotes.
                path = "POST " + path + " {'App':'" + params[0] + "','TextObtIdio':" + JSONObject.quote(params[1]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 1) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainB + this.ytPath;
                path = "POST " + path + " {'App':'" + params[0] + "','TextObtIdio':" + JSONObject.quote(params[1]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 2) {
                // Attempts 2 and 3 leave out domain and address a subdomain directly on portPri,
                // using the same https rule as retryRequest's later attempts.
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainA + ":" + this.portPri + this.ytPath;
                path = "POST " + path + " {'App':'" + params[0] + "','TextObtIdio':" + JSONObject.quote(params[1]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 3) {
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainB + ":" + this.portPri + this.ytPath;
                path = "POST " + path + " {'App':'" + params[0] + "','TextObtIdio':" + JSONObject.quote(params[1]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            }
            while (this.waiting) {
                SystemClock.sleep(333);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_InstTraductor:VolverSolicitarObtIdioIT", Log.getStackTraceString(e));
        }
    }

    /**
     * Sends one translation POST to gfPath for attempt 0 to 7, with params holding app, control,
     * key, source, destination and text in that order. It blocks until waiting is cleared.
     */
    public void sendTranslateRequest(ServerResponseListener requester, String[] params, int attempt) {
        try {
            String path = "";
            this.waiting = true;
            if (attempt == 0) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainA + this.gfPath;
                // Only the text is passed through JSONObject.quote; the control, key and language
                // codes are placed raw inside single quotes.
                path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 1) {
                path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainB + this.gfPath;
                path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 2) {
                // Attempts 2 and 3 use portPri, while the optional attempts 6 and 7 below use
                // portSec on the same two subdomains.
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainA + ":" + this.portPri + this.gfPath;
                path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            } else if (attempt == 3) {
                path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainB + ":" + this.portPri + this.gfPath;
                path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
            }
            // Attempts 4 to 7 are only made when enabled by the server configuration
            if (this.extraAttemptsFlag.equals("true")) {
                if (attempt == 4) {
                    path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainA + this.gfPath;
                    path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                    requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
                } else if (attempt == 5) {
                    path = (this.protocolMode == 1 ? "https://" : "http://") + this.domain + "." + this.subdomainB + this.gfPath;
                    path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                    requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
                } else if (attempt == 6) {
                    path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainA + ":" + this.portSec + this.gfPath;
                    path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                    requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
                } else if (attempt == 7) {
                    path = (this.protocolMode == 0 || this.protocolMode == 1 ? "https://" : "http://") + this.subdomainB + ":" + this.portSec + this.gfPath;
                    path = "POST " + path + " {'App':'" + params[0] + "','Control':'" + params[1] + "','Key':'" + params[2] + "','IdioOrig':'" + params[3] + "','IdioDest':'" + params[4] + "','TextTranslate':" + JSONObject.quote(params[5]) + "}";
                    requester.configure(3500, 35000, path, "{'Content-Type':'application/json; charset=utf-8'}");
                }
            } else if (attempt == 4 || attempt == 5 || attempt == 6 || attempt == 7) {
                // Without the flag, attempts 4 to 7 send nothing and clear waiting at once, so
                // connectInstTranslate's remaining iterations finish without blocking.
                this.waiting = false;
            }
            // The response callback clears the flag
            while (this.waiting) {
                SystemClock.sleep(333);
            }
        } catch (Exception e) {
            ErrorLog.log("Error_InstTraductor:VolverSolicitarTraducIT", Log.getStackTraceString(e));
        }
    }

}
