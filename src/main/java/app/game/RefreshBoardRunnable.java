package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Runnable that calls PlayingScreen.callStartGame for the given screen.
 */
public class RefreshBoardRunnable implements Runnable {
    public final PlayingScreen screen;

    public RefreshBoardRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PlayingScreen.callStartGame(this.screen);
    }
}
