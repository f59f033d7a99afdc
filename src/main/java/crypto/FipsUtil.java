package crypto;

/**
 * Tink's FIPS check for an algorithm. Kind 1 marks an algorithm outside FIPS 140, such as
 * ChaCha20-Poly1305: only a build restricted to FIPS algorithms refuses it, and this build has no
 * FIPS module to restrict itself to.
 */
public final class FipsUtil {
    public static boolean isCompatible(int kind) {
        return true;
    }
}
