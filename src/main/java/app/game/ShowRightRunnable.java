/*
 * Posted work that calls PlayingScreen.callTakeCardFromSeat for the RIGHT seat, with no check on
 * the screen or its handler.
 */
package app.game;

import app.cards.UserSeat;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ShowRightRunnable implements Runnable {
    public final PlayingScreen screen;

    public ShowRightRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        PlayingScreen.callTakeCardFromSeat(this.screen, UserSeat.RIGHT);
    }
}
