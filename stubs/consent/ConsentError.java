// Stand-in for the UMP consent SDK: an internal consent error and its FormError.
package consent;

public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The FormError handed to a dismiss listener: this error itself. */
    public Object toFormError() {
        return this;
    }
}
