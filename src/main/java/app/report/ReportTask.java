/*
 * Runs one error report off the calling thread: it cuts the tracking string and the stack trace to
 * the given lengths, then sends them through the shared ErrorReporter until a reply is accepted or
 * four attempts are used.
 */
package app.report;

import android.util.Log;

import ads.PetHttpListener;

public final class ReportTask implements Runnable {
  public final ErrorReporter reporter;
  public final int seguiLength;
  public final int stackLength;
  public final String seguiText;
  public final String stackText;

  public ReportTask(ErrorReporter r, String segui, int seguiLen, String stack, int stackLen){
    reporter = r;
    seguiText = segui;
    seguiLength = seguiLen;
    stackText = stack;
    stackLength = stackLen;
  }

  @Override
  public final void run() {
    // Each length must lie between 0 and its string's length; otherwise substring throws here,
    // outside the try block, and nothing is sent.
    String segui = seguiText.substring(0, seguiLength);
    String stack = stackText.substring(0, stackLength);

    int attempt;
    PetHttpListener listener;
    // Holding the reporter keeps two reports from sharing its waiting flag at once.
    synchronized (reporter) {
      try {
        listener = new PetHttpListener(3, reporter);

        // retry until a valid response arrives or all four attempts are used
        for(attempt = 0; attempt <= 3 && (attempt == 0 || !ErrorReporter.isValidResponse(listener)); ++attempt) {
          reporter.sendReport(listener, segui, stack, attempt);
        }
      } catch (Exception e) {
        Log.e("Error_ML:Segui_EnvInfoSeguiApp:HEnvInfoServErrores", Log.getStackTraceString(e));
      }
    }
  }
}
