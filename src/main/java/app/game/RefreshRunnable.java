package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class RefreshRunnable implements Runnable {
    public final PlayingScreen screen;

    public RefreshRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Deals again on the screen it was built with.
        PlayingScreen.dealCards(screen);
    }
}
