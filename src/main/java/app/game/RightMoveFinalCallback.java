/*
 * Follows LeftFirstBottomMoveCallback in the chain that starts from the left seat. This step plays
 * the distribute sound and lays out the right seat's cards.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

/**
 * Moves cards to the right seat, then LeftFirstChainEndCallback runs LeftFirstBottomMoveCallback's callback.
 * Skipped without a handler.
 */
public class RightMoveFinalCallback implements Callback {
    /**
     * The previous step, which gives both this step and the next one the screen and the final
     * callback.
     */
    public final LeftFirstBottomMoveCallback chain;

    public RightMoveFinalCallback(LeftFirstBottomMoveCallback previous) {
        chain = previous;
    }

    @Override
    public void onComplete() {
        if (chain.screen.handler != null) {
            SoundManager.getInstance(chain.screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeRobotCards(chain.screen, UserSeat.RIGHT, false,
                    new LeftFirstChainEndCallback(this));
        }
    }
}
