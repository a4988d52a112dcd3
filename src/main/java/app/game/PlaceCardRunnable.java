package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;

public class PlaceCardRunnable implements Runnable {
    public final PlayingScreen screen;
    public final UserSeat seat;

    public PlaceCardRunnable(PlayingScreen screen, UserSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void run() {
        // Records the table cards in the history, then moves the hand to the winner. PlaceCardCallback
        // scores it afterwards.
        screen.recordCenterCardHistory(seat, screen.seatCards);
        PlayingScreen.callCollectCenterCards(screen, seat, new PlaceCardCallback(this));
    }
}
