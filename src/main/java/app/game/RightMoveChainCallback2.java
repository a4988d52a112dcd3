package app.game;

import app.common.Callback;

public class RightMoveChainCallback2 implements Callback {
    public final RightMoveFinalCallback chain;

    public RightMoveChainCallback2(RightMoveFinalCallback x1) {
        chain = x1;
    }

    @Override
    public void onComplete() {
        // Runs GameEndCallback's callback once the right-seat move ends.
        chain.chain.callback.onComplete();
    }
}
