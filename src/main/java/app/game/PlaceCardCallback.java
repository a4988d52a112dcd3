package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.PlayerData;
import app.common.Callback;

public class PlaceCardCallback implements Callback {
    public final PlaceCardRunnable chain;

    public PlaceCardCallback(PlaceCardRunnable placeCardRunnable) {
        chain = placeCardRunnable;
    }

    @Override
    public void onComplete() {
        // The winning seat gains one hand and the table is cleared. Then either the round ends
        // with the score board, once a hand is empty, or play advances to this seat.
        PlayerData p = CardTable.userManager.userDataMap.get(chain.seat);
        p.hands++;
        p.updateHandsText();
        chain.screen.seatCards.clear();
        if (PlayingScreen.callHasEmptyHand(chain.screen)) {
            PlayingScreen.callCreateScoreBoard(chain.screen);
        } else {
            PlayingScreen.postTurnNextUser(chain.screen, chain.seat);
        }
    }
}
