package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.PlayerData;
import app.common.Callback;

public class PlaceCardCallback implements Callback {
    public final PlaceCardRunnable chain;

    public PlaceCardCallback(PlaceCardRunnable wa1) {
        chain = wa1;
    }

    @Override
    public void onComplete() {
        // The winning seat gains one hand and the table is cleared. Then either the next hand
        // starts or play advances to this seat.
        PlayerData p = CardTable.gameState.userDataMap.get(chain.seat);
        p.hands++;
        p.updateHandsText();
        chain.screen.seatCards.clear();
        if (PlayingScreen.hasRemainingHands(chain.screen)) {
            PlayingScreen.startNextHand(chain.screen);
        } else {
            PlayingScreen.advanceToSeat(chain.screen, chain.seat);
        }
    }
}
