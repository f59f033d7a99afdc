// Stand-in for the UMP consent SDK: OnConsentFormDismissedListener (null, or the FormError).
package listeners;

public interface DismissListener {
    void onDismissed(Object formError);
}
