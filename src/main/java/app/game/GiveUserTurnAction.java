/*
 * Hands the turn onward through PlayingScreen.callGiveUserTurn, with a delay that grows with the
 * screen's animationScale.
 */
package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * The delay goes through as whole milliseconds, truncated by intValue, so a scale of 0.6 gives
 * 600.
 */
public class GiveUserTurnAction implements Callback
{
    public final PlayingScreen screen;
    public GiveUserTurnAction(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        // Skipped once the handler is null.
        if (this.screen.handler == null) {
            return;
        }
        // For example, a scale of 1.5 gives 1500 ms and a scale of 0 gives 0.
        PlayingScreen.callGiveUserTurn(this.screen, ((Float)(this.screen.animationScale * 1000.0f)).intValue());
    }
}
