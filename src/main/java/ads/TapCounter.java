package ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import logging.ErrorLog;

/**
 * Counts the quick taps on one control. When no tap follows within tapWindow ms, onEvent gets the
 * event id with its tap count, on the main thread; view holds the control last tapped.
 */
public abstract class TapCounter implements Runnable {
    public long tapWindow = 400;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String eventId = null;
    public View view = null;
    public int clickCount = 0;

    public abstract void onEvent(String eventId, int clickCount);

    public final void handle(String eventId, View v) {
        try {
            handler.removeCallbacks(this);
            // A tap on another control first hands over the taps counted so far.
            if (clickCount > 0 && !eventId.equals(this.eventId)) {
                run();
            }
            this.eventId = eventId;
            this.view = v;
            clickCount++;
            handler.postDelayed(this, tapWindow);
        } catch (Exception e) {
            ErrorLog.log("Error_ClickDispatcher:handle", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void run() {
        try {
            int count = clickCount;
            clickCount = 0;
            onEvent(eventId, count);
        } catch (Exception e) {
            ErrorLog.log("Error_ClickDispatcher:run", Log.getStackTraceString(e));
        }
    }
}
