// Stands in for Firebase Installations' registration status.
package persisted;

public enum Status {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}
