/*
 * Runs one translation attempt on its own thread against a shared TranslationClient, whose
 * counters and flags it both reads and changes. It first resets resultCode, counts down the two
 * skip counters and trims the text to charLimit. It then tries up to three services in a fixed
 * order. Each later service runs only when the earlier ones did not report success and its own
 * configuration flag and counter allow it.
 */
package app.translate;

import android.util.Log;

import ads.TranslationClient;

import logging.ErrorLog;

public final class TranslationThread extends Thread {
    public final TranslationClient owner;
    public final String sourceLang;
    public final String targetLang;
    public final String text;
    public final int option;

    public TranslationThread(TranslationClient translationClient, String text, String sourceLang, String targetLang, int option) {
        super();
        this.owner = translationClient;
        this.text = text;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.option = option;
    }

    @Override
    public final void run() {
        String text = this.text;
        TranslationClient translationClient = this.owner;
        boolean translated;
        boolean gfConfigured;
        try {
            translated = false;
            translationClient.resultCode = 0;
            // Each run lowers a positive counter by one and stops at 0. For example, a 7 set in
            // one run reaches 0 on the seventh run after it, which tries that service again.
            int retries = translationClient.gfSkipRuns;
            if (retries > 0) {
                retries--;
                translationClient.gfSkipRuns = retries;
            }
            int ytSkipRuns = translationClient.ytSkipRuns;
            if (ytSkipRuns > 0) {
                ytSkipRuns--;
                translationClient.ytSkipRuns = ytSkipRuns;
            }
            // A null text throws in this block, and the run ends after logging, with resultCode
            // already reset to 0.
            if (text.length() > translationClient.charLimit) {
                text = text.substring(0, translationClient.charLimit);
            }
            gfConfigured = translationClient.gfConfigured;
        } catch (Exception e) {
            ErrorLog.log("Error_MLTraduc_InstTraduc:HTraducIT->Thread", Log.getStackTraceString(e));
            return;
        }
        int option = this.option;
        String targetLang = this.targetLang;
        String sourceLang = this.sourceLang;
        // Each service is tried only while its counter is 0; a fallback sets the counter to 7.
        try {
            if (gfConfigured && translationClient.gfSkipRuns == 0) {
                translated = TranslationClient.connectGFTranslate(translationClient, text, sourceLang, targetLang, option);
            }
            // Reached only when the first service did not translate, so resetting gfSkipRuns to 7
            // backs that service off.
            if (translationClient.ytConfigured && !translated && translationClient.ytSkipRuns == 0) {
                translated = TranslationClient.connectYFTranslate(translationClient, text, sourceLang, targetLang, option);
                // Both resets change a counter only when it is at 0, so a back-off already
                // counting down is not restarted.
                if (translationClient.gfSkipRuns == 0) {
                    translationClient.gfSkipRuns = 7;
                }
            }
            // The last fallback's outcome is not recorded in translated. Setting ytSkipRuns to 7 backs
            // off the second service.
            if (!translated && translationClient.gfReady) {
                TranslationClient.connectInstTranslate(translationClient, text, sourceLang, targetLang, option);
                if (translationClient.ytSkipRuns == 0) {
                    translationClient.ytSkipRuns = 7;
                }
            }
        } catch (Exception e) {
            // An exception from any service call ends the attempt after logging, and the remaining
            // fallbacks in this run are skipped.
            ErrorLog.log("Error_MLTraduc_InstTraduc:HTraducIT->Thread", Log.getStackTraceString(e));
        }
    }
}
