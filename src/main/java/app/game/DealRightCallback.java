/*
 * On completion, and only while the screen's handler is non-null, it plays the card-distribute
 * sound. It then asks the screen to rearrange the RIGHT seat's robot cards with false as the flag,
 * passing a DealRightEndCallback built around this object.
 */
package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class DealRightCallback implements Callback {
    public final PlayingScreen screen;
    public final Callback callback;

    public DealRightCallback(PlayingScreen screen, Callback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override // app.common.Callback
    public void onComplete() {
        if (this.screen.handler != null) {
            SoundManager.getInstance(this.screen).playSound(SoundManager.cardDistributeSound);
            // DealRightEndCallback receives this object, so the next step can reach the stored
            // callback.
            PlayingScreen.callRearrangeRobotCards(this.screen, UserSeat.RIGHT, false, new DealRightEndCallback(this));
        }
    }
}
