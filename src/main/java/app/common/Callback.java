/*
 * One-shot notification with no arguments, used by helpers and animation listeners to signal
 * completion.
 */
package app.common;

public interface Callback {
    void onComplete();
}
