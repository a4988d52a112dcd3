package app.game;

import app.cards.GameState;
import app.common.Callback;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class CardDealEndCallback implements Callback {
    public final PlayingScreen screen;

    public CardDealEndCallback(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // app.common.Callback
    public void onComplete() {
        // Does nothing when the screen's handler is null.
        if (this.screen.handler == null) {
            return;
        }

        // When a trump is selected, the card exchange starts if a game was already played.
        // Otherwise the deal-end callback runs, if one is set.
        if (GameState.getInstance().isTrumpSelected) {
            if (GameState.getInstance().isAlreadyGamePlayed) {
                PlayingScreen.callDoForCardExchange(this.screen);
            } else if (PlayingScreen.getTargetSelectCallback(this.screen) != null) {
                PlayingScreen.getTargetSelectCallback(this.screen).onComplete();
            }
        } else {
            // With no trump selected, the trump is chosen first; the exchange callback then deals
            // the remaining cards.
            Callback exchangeCallback = PlayingScreen.getExchangeCallback(this.screen);
            PlayingScreen.callSelectTrumpCard(this.screen, exchangeCallback);
        }
    }
}
