/*
 * Application exception that wraps a cause, with or without its own message, by forwarding both to
 * base.AppException.
 */
package app.error;

public final class WrappedException extends base.AppException {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
