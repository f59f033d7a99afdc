// Stand-in for Google Mobile Ads: AdRequest; a test sets noFill to make every load fail.
package d2;

import adevents.TranslationWorker;

public final class f_2 {
    /** When true, every banner, native and interstitial load fails with "no fill" (code 3). */
    public static boolean noFill = false;

    public f_2(p5.c_2 builder) {
    }

    /** The error a load with this request ends with, or null when it loads. */
    public TranslationWorker loadError() {
        return noFill ? new TranslationWorker(3, "No fill.") : null;
    }
}
