/*
 * Sends an error report (app name, extra info, a tracking string and a stack trace) to one of two
 * endpoints under a shared host, and judges whether the reply counts as accepted. sendReport
 * configures a request on a PetHttpListener, then blocks the calling thread by polling the waiting
 * flag until another thread clears it. A caller checks isValidResponse between attempts to decide
 * whether to send again.
 */
package app.report;

import android.os.SystemClock;
import android.util.Log;

import ads.PetHttpListener;

public final class ErrorReporter{
  public String appName;
  public String extraInfo;
  /**
   * Chooses the scheme for each attempt; for example, 2 makes all four attempts use http, while 1
   * makes all four use https.
   */
  public int protocolMode;
  public String endpointA;
  public String endpointB;
  public String pathSuffix;
  public String host;
  /**
   * Volatile because sendReport spins on it in one thread while it must be cleared from another;
   * only sendReport sets it to true.
   */
  public volatile boolean waiting = false;
  public boolean sent = false;

  public ErrorReporter() {
    appName = "";
    extraInfo = "";
    endpointA = "";
    endpointB = "";
    pathSuffix = "";
    host = "";
  }

  /**
   * Accepts a reply only when the EstHeader value contains none of the substrings 30, 40 or 50 and
   * a body text exists, so 200 passes but 404 fails on "40"; any exception counts as a rejection.
   */
  public static boolean isValidResponse(PetHttpListener listener) {
    try {
      return listener.getResponseHeaders() != null
              && listener.getResponseHeaders().containsKey("EstHeader")
              && listener.getResponseHeaders().get("EstHeader") != null
              && listener.getResponseHeaders().get("EstHeader").indexOf("30") == -1
              && listener.getResponseHeaders().get("EstHeader").indexOf("40") == -1
              && listener.getResponseHeaders().get("EstHeader").indexOf("50") == -1
              && listener.getBodyText() != null;
    } catch (Exception e) {
      Log.e("Error_ML:Segui_EnvInfoSeguiApp:VerifRespSolicitud", Log.getStackTraceString(e));
      return false;
    }
  }

  /*
    Reporte de Error
  */
  public final void sendReport(PetHttpListener listener, String segui, String stack, int attempt) {
    try {
      this.waiting = true;
      // attempts 0 and 1 use https only when protocolMode is 1, attempts 2 and 3 when it is 0 or 1
      if (attempt == 0) {
        // Even attempts target endpointA and odd ones endpointB, joined to host by a dot and
        // followed by pathSuffix; both timeouts are 25000.
        listener.configure(25000, 25000, "POST " + (this.protocolMode != 1 ? "http://" : "https://") + this.host + "." + this.endpointA + this.pathSuffix + " {'App':'" + this.appName + "','InfoExtra':'" + this.extraInfo + "','cadSegui':'" + segui + "','pilaError':'" + stack + "'}", "{'Content-Type':'application/json; charset=utf-8'}");
      } else if (attempt == 1) {
        listener.configure(25000, 25000, "POST " + (this.protocolMode != 1 ? "http://" : "https://") + this.host + "." + this.endpointB + this.pathSuffix + " {'App':'" + this.appName + "','InfoExtra':'" + this.extraInfo + "','cadSegui':'" + segui + "','pilaError':'" + stack + "'}", "{'Content-Type':'application/json; charset=utf-8'}");
      } else if (attempt == 2) {
        listener.configure(25000, 25000, "POST " + (this.protocolMode != 0 && this.protocolMode != 1 ? "http://" : "https://") + this.host + "." + this.endpointA + this.pathSuffix + " {'App':'" + this.appName + "','InfoExtra':'" + this.extraInfo + "','cadSegui':'" + segui + "','pilaError':'" + stack + "'}", "{'Content-Type':'application/json; charset=utf-8'}");
      } else if (attempt == 3) {
        listener.configure(25000, 25000, "POST " + (this.protocolMode != 0 && this.protocolMode != 1 ? "http://" : "https://") + this.host + "." + this.endpointB + this.pathSuffix + " {'App':'" + this.appName + "','InfoExtra':'" + this.extraInfo + "','cadSegui':'" + segui + "','pilaError':'" + stack + "'}", "{'Content-Type':'application/json; charset=utf-8'}");
      }

      // Polls every 333 ms with no time limit, so the call returns only after waiting is cleared
      // or the sleep throws.
      while(this.waiting) {
        SystemClock.sleep(333L);
      }
    } catch (Exception e) {
      Log.e("Error_ML:Segui_EnvInfoSeguiApp:VolverSolicitarSIA", Log.getStackTraceString(e));
    }
  }
}
