/*
 * Forwards completion to the callback stored in the given DealLeftCallback, which must be non-null
 * when onComplete runs.
 */
package app.game;

import app.common.Callback;

public class ShowCardCallback implements Callback {
    public final DealLeftCallback dealLeftCallback;

    public ShowCardCallback(DealLeftCallback dealLeftCallback) {
        this.dealLeftCallback = dealLeftCallback;
    }

    @Override // app.common.Callback
    public void onComplete() {
        this.dealLeftCallback.callback.onComplete();
    }
}
