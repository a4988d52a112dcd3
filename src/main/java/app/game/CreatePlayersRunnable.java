/*
 * Wraps PlayingScreen.createPlayers as a Runnable, so player creation can run later on the screen
 * passed in.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class CreatePlayersRunnable implements Runnable {
    public final PlayingScreen screen;

    public CreatePlayersRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Creates the players on the screen it was built with.
        PlayingScreen.createPlayers(screen);
    }
}
