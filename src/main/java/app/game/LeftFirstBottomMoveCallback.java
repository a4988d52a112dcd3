/*
 * One link of a deal chain that runs after the left seat's layout. It builds a
 * RightMoveFinalCallback with this object, so later links can reach back to the screen and the
 * stored callback.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;
import app.common.SoundManager;

/**
 * Runs once the left seat's cards are laid out: plays the deal sound and lays out the bottom seat.
 */
public class LeftFirstBottomMoveCallback implements Callback {
    public final PlayingScreen screen;

    /**
     * The last link, LeftFirstChainEndCallback, runs this callback through
     * RightMoveFinalCallback's chain field.
     */
    public final Callback callback;

    public LeftFirstBottomMoveCallback(PlayingScreen screen, Callback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // With a null handler nothing is played or dealt.
        if (screen.handler != null) {
            SoundManager.getInstance(screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeBottomCards(screen, new RightMoveFinalCallback(this));
        }
    }

}
