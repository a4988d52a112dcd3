package app.game;

import app.common.Callback;

public class LeftMoveEndCallback implements Callback {
    public final LeftMoveStartCallback chain;

    public LeftMoveEndCallback(LeftMoveStartCallback u1) {
        chain = u1;
    }

    @Override
    public void onComplete() {
        // Ends the left-then-deal chain by running the callback given to LeftMoveStartCallback2.
        chain.chain.callback.onComplete();
    }
}
