/*
 * Runs once trump is chosen: if the screen still has a handler, it shows the trump overlay and
 * passes the stored callback along to run after the overlay.
 */
package app.game;

import app.cards.GameState;
import app.common.Callback;
import app.util.CommonUtils;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class TrumpSelectedAction implements Callback
{
    public final PlayingScreen screen;
    public final Callback callback;
    public TrumpSelectedAction(PlayingScreen screen, Callback then) {
        this.screen = screen;
        this.callback = then;
    }

    @Override
    public void onComplete() {
        // With no handler, neither the overlay nor the stored callback runs.
        if (this.screen.handler != null) {
            CommonUtils.startBuilder("OnEventEnd: onTrumpSelected=>isTrumpSelected=>").append(GameState.getInstance().isTrumpSelected).toString();
            CommonUtils.startBuilder("OnEventEnd: onTrumpSelected=>getTrumpCardSuit=>").append(GameState.getInstance().trumpCardSuit).toString();

            // The trump badge animates for 1500 ms × animationScale before the callback runs.
            PlayingScreen.callShowTrumpOverlay(this.screen, 1500, this.callback);
        }
    }
}
