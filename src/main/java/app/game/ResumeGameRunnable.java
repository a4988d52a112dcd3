package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Restores the game state first, then the seats.
 */
public class ResumeGameRunnable implements Runnable
{
    public final PlayingScreen screen;
    public ResumeGameRunnable(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override
    public void run() {
        PlayingScreen.callRefreshTurnState(this.screen);
        PlayingScreen.callAnimateTrumpToCenter(this.screen);
    }
}
