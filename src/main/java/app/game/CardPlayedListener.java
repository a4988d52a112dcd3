/*
 * Handles a card played by a seat. The card is removed from that player's hand, unhighlighted and
 * made untouchable, then stored both as the seat's table card and in the discard list. The seat's
 * remaining hand is then laid out again, and TurnEndCallback continues play once that finishes.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.CardPickListener;
import app.cards.CardView;
import app.cards.UserSeat;

public class CardPlayedListener implements CardPickListener {
    public final PlayHandler owner;
    public final UserSeat seat;

    public CardPlayedListener(PlayHandler playHandler, UserSeat seat) {
        this.owner = playHandler;
        this.seat = seat;
    }

    @Override
    public void onCardPlayed(int cardIndex) {
        CardTable.userManager.userDataMap.get(seat).setHighlighted(false);
        CardView cardView = CardTable.userManager.userDataMap.get(seat).cards.remove(cardIndex);
        cardView.setTouchSelected(false);
        cardView.updateImage();
        cardView.setOnTouchListener(null);
        owner.screen.seatCards.put(seat, cardView);
        owner.screen.discardedCards.add(cardView);

        TurnEndCallback callback = new TurnEndCallback(this);
        // The bottom seat has its own layout, while every other seat is laid out as a robot hand.
        if (seat == UserSeat.BOTTOM)
            PlayingScreen.callRearrangeBottomCards(owner.screen, callback);
        else
            PlayingScreen.callRearrangeRobotCards(owner.screen, seat, false, callback);
    }
}
