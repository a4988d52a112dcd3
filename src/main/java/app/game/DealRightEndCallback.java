/*
 * Ends a deal step by running the callback held by DealRightCallback, so target and its callback
 * must be non-null when onComplete runs.
 */
package app.game;

import app.common.Callback;

/**
 * Forwards completion to the callback held by the given DealRightCallback.
 */
public class DealRightEndCallback implements Callback {
    public final DealRightCallback target;

    public DealRightEndCallback(DealRightCallback dealRightCallback) {
        this.target = dealRightCallback;
    }

    @Override
    public void onComplete() {
        target.callback.onComplete();
    }
}
