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

        // When a trump is selected, all player cards are fetched if a game was already played.
        // Otherwise the deal-end callback runs, if one is set.
        if (GameState.getInstance().isTrumpSelected) {
            if (GameState.getInstance().isAlreadyGamePlayed) {
                PlayingScreen.getAllPlayerCards(this.screen);
            } else if (PlayingScreen.getDealEndCallback(this.screen) != null) {
                PlayingScreen.getDealEndCallback(this.screen).onComplete();
            }
        } else {
            // With no trump selected, round state is reset and the card goes to the seat it
            // returns.
            int seat = PlayingScreen.resetRoundState(this.screen);
            PlayingScreen.moveCardToRobot(this.screen, seat);
        }
    }
}
