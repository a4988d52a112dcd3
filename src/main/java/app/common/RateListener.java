/*
 * Reports the outcome of the rate flow: the store was opened, or the user chose later.
 */
package app.common;

public interface RateListener {
    void onRateNow();

    void onRateLater();
}
