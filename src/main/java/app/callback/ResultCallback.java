/*
 * Single-method callback that hands a ResultValue to whoever implements it.
 */
package app.callback;

public interface ResultCallback {
    void onResult(ResultValue result);
}
