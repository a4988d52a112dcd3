package app.game;

import app.common.Callback;

/**
 * Forwards completion to the callback held by the given DealRightCallback.
 */
public class DelegatingCallback2 implements Callback {
    public final DealRightCallback target;

    public DelegatingCallback2(DealRightCallback callback3) {
        this.target = callback3;
    }

    @Override
    public void onComplete() {
        target.callback.onComplete();
    }
}
