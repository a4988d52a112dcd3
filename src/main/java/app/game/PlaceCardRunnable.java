package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;

public class PlaceCardRunnable implements Runnable {
    public final PlayingScreen screen;
    public final UserSeat seat;

    public PlaceCardRunnable(PlayingScreen e, UserSeat s3) {
        screen = e;
        seat = s3;
    }

    @Override
    public void run() {
        // Shows the table cards at the winning seat, then moves the hand to it. PlaceCardCallback
        // scores it afterwards.
        screen.showSeatCards(seat, screen.seatCards);
        PlayingScreen.moveHandToWinner(screen, seat, new PlaceCardCallback(this));
    }
}
