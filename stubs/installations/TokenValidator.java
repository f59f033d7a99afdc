// Stands in for Firebase Installations' token check: a token this close to expiry (seconds)
// counts as expired.
package installations;

public final class TokenValidator {
    public static final long MAX_AGE = 3600;
}
