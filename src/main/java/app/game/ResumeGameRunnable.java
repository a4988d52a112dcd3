package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Refreshes the turn state first, then moves the trump badge back to the centre pile.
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
