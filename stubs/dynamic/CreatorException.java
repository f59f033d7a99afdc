// Stand-in for Play services dynamic: RemoteCreator.RemoteCreatorException.
package dynamic;

public final class CreatorException extends Exception {
    public CreatorException() {
    }

    public CreatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
