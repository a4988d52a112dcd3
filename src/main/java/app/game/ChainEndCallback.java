/*
 * Final step of the right-then-left chain: it runs the callback first given to
 * RightMoveChainCallback.
 */
package app.game;

import app.common.Callback;

public class ChainEndCallback implements Callback {
    public final LeftMoveChainCallback chain;

    public ChainEndCallback(LeftMoveChainCallback previous) {
        chain = previous;
    }

    @Override
    public void onComplete() {
        chain.chain.callback.onComplete();
    }
}
