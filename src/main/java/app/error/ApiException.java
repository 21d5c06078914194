/*
 * Application exception built from a message alone, passed straight to base.AppException.
 */
package app.error;

public final class ApiException extends base.AppException {

    public ApiException(String message) {
        super(message);
    }
}
