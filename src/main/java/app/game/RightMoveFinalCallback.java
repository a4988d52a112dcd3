package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

/**
 * Moves cards to the right seat, then RightMoveChainCallback2 runs GameEndCallback's callback.
 * Skipped without a handler.
 */
public class RightMoveFinalCallback implements Callback {
    public final GameEndCallback chain;

    public RightMoveFinalCallback(GameEndCallback y1) {
        chain = y1;
    }

    @Override
    public void onComplete() {
        if (chain.screen.handler != null) {
            SoundManager.getInstance(chain.screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeRobotCards(chain.screen, UserSeat.RIGHT, false,
                    new RightMoveChainCallback2(this));
        }
    }
}
