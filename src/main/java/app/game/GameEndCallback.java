package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;
import app.common.SoundManager;

/**
 * Runs when a round ends: plays the deal sound and deals the cards again.
 */
public class GameEndCallback implements Callback {
    public final PlayingScreen screen;

    public final Callback callback;

    public GameEndCallback(PlayingScreen screen, Callback callback) {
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
