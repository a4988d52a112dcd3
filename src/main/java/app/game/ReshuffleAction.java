/*
 * Callback that calls PlayingScreen.callDealCards for its screen once the handler check passes,
 * and keeps no other state.
 */
package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ReshuffleAction implements Callback
{
    public final PlayingScreen screen;
    public ReshuffleAction(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        // Once the handler is null, nothing is dealt.
        if (this.screen.handler == null) {
            return;
        }
        PlayingScreen.callDealCards(this.screen);
    }
}
