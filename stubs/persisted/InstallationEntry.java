// Stands in for Firebase Installations' persisted entry: id, status and auth token with its
// issue time and lifetime in seconds.
package persisted;

public class InstallationEntry {
    public Status status = Status.NOT_GENERATED;
    public String installationId;
    public String token;
    public long tokenTime;
    public long tokenDuration;
}
