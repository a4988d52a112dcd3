package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Runnable that starts the target draw of a new game on the screen.
 */
public class DelayedTurnRunnable implements Runnable {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /**
     * Constructor for {@link DelayedTurnRunnable}.
     *
     * @param playingScreen Reference to the parent activity instance.
     */
    public DelayedTurnRunnable(PlayingScreen playingScreen) {
        this.playingScreen = playingScreen;
    }

    @Override
    public void run() {
        // The targets are drawn, then the screen's resume callback deals.
        PlayingScreen.callSelectTargetsForUser(playingScreen, PlayingScreen.getResumeCallback(playingScreen));
    }
}
