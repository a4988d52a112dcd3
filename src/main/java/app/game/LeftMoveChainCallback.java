/*
 * Second step of the robot layout chain. After the right seat's cards are laid out, it plays the
 * distribute sound and lays out the left seat, with ChainEndCallback ending the chain. It does
 * nothing while the handler is null.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

public class LeftMoveChainCallback implements Callback {
    public final RightMoveChainCallback chain;

    public LeftMoveChainCallback(RightMoveChainCallback previous) {
        chain = previous;
    }

    @Override
    public void onComplete() {
        if (chain.screen.handler != null) {
            SoundManager.getInstance(chain.screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeRobotCards(chain.screen, UserSeat.LEFT, false,
                    new ChainEndCallback(this));
        }
    }
}
