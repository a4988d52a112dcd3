/*
 * Last link of the left-first deal chain. It reaches back through the RightMoveFinalCallback it
 * was built with.
 */
package app.game;

import app.common.Callback;

public class LeftFirstChainEndCallback implements Callback {
    public final RightMoveFinalCallback chain;

    public LeftFirstChainEndCallback(RightMoveFinalCallback x1) {
        chain = x1;
    }

    @Override
    public void onComplete() {
        // Runs LeftFirstBottomMoveCallback's callback once the right-seat move ends.
        chain.chain.callback.onComplete();
    }
}
