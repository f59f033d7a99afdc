/*
 * Holds one outbound request's parts together with its progress and outcome, in two layouts that
 * share the same fields. The string constructors fill method, protocol, host, path and query for a
 * text request. requestGf or requestYf then build a request line from those parts, the language
 * pair and the URL-encoded text, and pass it to a PetHttpListener. The static extract methods
 * parse the response field into the translated text. The five-argument constructor instead stores
 * a context, an ad unit id, request parameters, an orientation and a callback in those same
 * fields, and initializeClient reads them back by casting.
 */
package app.translate;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.yl;

import adclient.AdRequestFactory;

import java.net.URLEncoder;

import app.ads2.AdConfig;
import adclient.AdManager;
import adclient.AdManagerLoader;
import app.ads2.ClientSingletons;
import app.ads2.ConsentController;
import adclient.Orientation;
import adclient.RequestParams;

import m2.h0_2;

import logging.ErrorLog;

import org.json.JSONObject;

import ads.PetHttpListener;

public final class TranslationRequest {
    /**
     * The first constructor uses 1 to choose https, the ad constructor stores 2, and getResult
     * treats every value alike.
     */
    public final int type;
    /**
     * Progress code for the request methods; the ad constructor reuses it to hold the orientation.
     */
    public int status;
    /**
     * Raw response text read by the extract methods; the ad constructor reuses it to hold the ad
     * unit id.
     */
    public String response;
    public Object result;
    public final Object method;
    public final Object protocol;
    public final Object host;
    public final Object path;
    public final Object query;

    public TranslationRequest(String host, String path, String query, int type) {
        this.type = type;
        // Any type other than 1 falls back to plain http; the two branches differ only in
        // protocol.
        switch (type) {
            case 1:
                this.status = 0;
                this.response = null;
                this.result = null;
                this.method = "GET";
                this.protocol = "https://";
                this.host = host;
                this.path = path;
                this.query = query;
                return;
            default:
                this.status = 0;
                this.response = null;
                this.result = null;
                this.method = "GET";
                this.protocol = "http://";
                this.host = host;
                this.path = path;
                this.query = query;
                return;
        }
    }

    /**
     * Field reuse in this layout: method holds the Context, protocol the RequestParams, host the
     * callback, path a new yl and query the AdRequestFactory instance; result stays null until
     * initializeClient runs.
     */
    public TranslationRequest(Context context, String adUnitId, RequestParams requestParams, int orientation, od0 callback) {
        this.type = 2;
        this.path = new yl();
        this.method = context;
        this.response = adUnitId;
        this.protocol = requestParams;
        this.status = orientation;
        this.host = callback;
        this.query = AdRequestFactory.INSTANCE;
    }

    /**
     * Takes every part directly, so the caller supplies the method and protocol strings itself.
     */
    public TranslationRequest(int type, String method, String protocol, String host, String path, String query) {
        this.type = type;
        this.status = 0;
        this.response = null;
        this.result = null;
        this.method = method;
        this.protocol = protocol;
        this.host = host;
        this.path = path;
        this.query = query;
    }

    // Concatenates every "trans" value found in the "sentences" part of the response.
    public static String extractGoogleTranslation(TranslationRequest translationRequest) {
        // getClass() runs before the try block, so a null argument throws NullPointerException
        // without being logged.
        translationRequest.getClass();
        try {
            // A null response throws inside the try, is logged, and gives null; an empty response
            // gives null without logging.
            if (translationRequest.response.length() > 0) {
                String sentences = new JSONObject(translationRequest.response).get("sentences").toString();
                int index = -1;
                String translation = "";
                boolean done = false;
                do {
                    // Searching from index + 1 moves past the previous match. Each parse starts
                    // one character before the key and drops the last character. For example, in
                    // [{"trans":"Hola","orig":"Hi"}] the key is at 2, so substring(1, length - 1)
                    // is {"trans":"Hola","orig":"Hi"}, which yields Hola.
                    index = sentences.indexOf("\"trans\":", index + 1);
                    if (index > -1) {
                        translation = translation + new JSONObject(sentences.substring(index - 1, sentences.length() - 1)).get("trans").toString();
                    } else {
                        done = true;
                    }
                } while (!done);
                return translation;
            }
            return null;
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_GFTranslate:getExtGFTrans", Log.getStackTraceString(e) + "\n Error JSon: " + translationRequest.response + " >");
            return null;
        }
    }

    public static String extractYandexTranslation(TranslationRequest translationRequest) {
        translationRequest.getClass();
        try {
            if (translationRequest.response.length() <= 0) {
                return null;
            }
            String text = new JSONObject(translationRequest.response).get("text").toString();
            // The text value arrives as a JSON array string, and the two substrings strip its
            // first two and last two characters, so ["Hola"] (length 8) becomes Hola. Text shorter
            // than four characters throws, is logged, and gives null.
            return text.substring(2, text.length() - 2);
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_YFTranslate:getExtYFTrans", Log.getStackTraceString(e) + "\n Error JSon: " + translationRequest.response + " >");
            return null;
        }
    }

    // status: 1 while sending, 2 once sent, -11 without host or path, -1 on error.
    public final void requestGf(String text, String sourceLang, String targetLang) {
        Object path = this.path;
        Object host = this.host;
        try {
            // The String casts expect the string constructors; a request from the ad constructor
            // fails them inside the try and ends with status -1.
            if (((String) host) != null && ((String) path) != null) {
                this.status = 1;
                String request = ((String) this.method) + " " + ((String) this.protocol) + ((String) host) + ((String) path) + "?" + ((String) this.query) + "&sl=" + sourceLang + "&tl=" + targetLang + "&q=" + URLEncoder.encode(text, "UTF-8");
                this.status = 2;
                new PetHttpListener(5, this).configure(3500, 35000, request, "{'Content-Type':'text/json; charset=utf-8'}");
                return;
            }
            this.status = -11;
        } catch (Exception e) {
            this.status = -1;
            ErrorLog.log("Error_MLTraduc_GFTranslate:TranslateGFree", Log.getStackTraceString(e));
        }
    }

    public final void requestYf(String text, String sourceLang, String targetLang) {
        Object path = this.path;
        Object host = this.host;
        try {
            if (((String) host) != null && ((String) path) != null) {
                this.status = 1;
                // Sends a single combined pair, for example "&lang=en-es&text=a+b".
                String request = ((String) this.method) + " " + ((String) this.protocol) + ((String) host) + ((String) path) + "?" + ((String) this.query) + "&lang=" + sourceLang + "-" + targetLang + "&text=" + URLEncoder.encode(text, "UTF-8");
                this.status = 2;
                new PetHttpListener(6, this).configure(3500, 35000, request, "{'Content-Type':'text/json; charset=utf-8'}");
                return;
            }
            this.status = -11;
        } catch (Exception e) {
            this.status = -1;
            ErrorLog.log("Error_MLTraduc_YFTranslate:TranslateYFree", Log.getStackTraceString(e));
        }
    }

    /**
     * Both branches return result cast to String.
     */
    public final String getResult() {
        switch (this.type) {
            case 0:
                return (String) this.result;
            default:
                return (String) this.result;
        }
    }

    // Creates the ad manager, applies the orientation unless it is 3, and starts loading.
    public final void initializeClient() {
        // Expects a request made by the ad constructor: the casts below depend on that field
        // layout, and only RemoteException is caught.
        Object context = this.method;
        try {
            AdConfig adConfig = AdConfig.create();
            ConsentController consentController = ClientSingletons.instance.consentController;
            Context loaderContext = (Context) context;
            String adUnitId = this.response;
            yl path = (yl) this.path;
            // If load yields null, result is set to null and neither the callback nor the load
            // call runs.
            AdManager adManager = (AdManager) new AdManagerLoader(consentController, loaderContext, adConfig, adUnitId, path).load(loaderContext, false);
            this.result = adManager;
            if (adManager != null) {
                int orientation = this.status;
                // Orientation 3 leaves the orientation unset here; any other value is wrapped and
                // applied.
                if (orientation != 3) {
                    adManager.setOrientation(new Orientation(orientation));
                }
                ((AdManager) this.result).setLoadCallback(new rb((od0) this.host, this.response));
                ((AdManager) this.result).loadAd(AdRequestFactory.buildRequest((Context) context, (RequestParams) this.protocol));
            }
        } catch (RemoteException e) {
            h0_2.l("#007 Could not call remote method.", e);
        }
    }
}
