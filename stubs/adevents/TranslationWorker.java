// Stand-in for Google Mobile Ads: LoadAdError.
package adevents;

public final class TranslationWorker {
    public final int code;
    public final String message;

    public TranslationWorker(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
