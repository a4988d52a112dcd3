/*
 * After a deal, lays out the bottom player's cards again and then passes control to
 * TurnAdvanceCallback to continue the card exchange.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

public class DealCallback implements Callback {
    public final PlayingScreen screen;

    public DealCallback(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        PlayingScreen.callRearrangeBottomCards(screen, new TurnAdvanceCallback(this));
    }
}
