package app.game;

import app.common.Callback;

public class LeftMoveEndCallback implements Callback {
    public final RightFirstBottomMoveCallback chain;

    public LeftMoveEndCallback(RightFirstBottomMoveCallback previous) {
        chain = previous;
    }

    @Override
    public void onComplete() {
        // Ends the chain by running the callback given to RightFirstLeftMoveCallback.
        chain.chain.callback.onComplete();
    }
}
