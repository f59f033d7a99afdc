// Stands in for Firebase Installations' failure.
package installations;

public class InstallationException extends Exception {
}
