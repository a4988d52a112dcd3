/*
 * When onComplete runs and the screen's handler is non-null, it plays the card-distribute sound
 * and rearranges the bottom cards. A ShowCardCallback then runs the callback stored here.
 */
package app.game;

import app.common.Callback;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class DealLeftCallback implements Callback {
    public final PlayingScreen screen;
    public final Callback callback;

    public DealLeftCallback(PlayingScreen screen, Callback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override // app.common.Callback
    public void onComplete() {
        if (this.screen.handler != null) {
            SoundManager.getInstance(this.screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeBottomCards(this.screen, new ShowCardCallback(this));
        }
    }
}
