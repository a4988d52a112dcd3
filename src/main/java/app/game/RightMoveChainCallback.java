/*
 * First step of a chain that lays out robot hands one at a time. This step does the right seat,
 * LeftMoveChainCallback then does the left seat, and ChainEndCallback finally runs the callback
 * held here. Each step plays the distribute sound, and a null handler stops the chain.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

public class RightMoveChainCallback implements Callback {
    public final PlayingScreen screen;
    public final Callback callback;

    public RightMoveChainCallback(PlayingScreen screen, Callback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        if (screen.handler != null) {
            SoundManager.getInstance(screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeRobotCards(screen, UserSeat.RIGHT, false,
                    new LeftMoveChainCallback(this));
        }
    }
}
