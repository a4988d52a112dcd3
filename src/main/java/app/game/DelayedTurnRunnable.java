package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Runnable that schedules the turn for the screen's current turn seat.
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
        PlayingScreen playingScreen = this.playingScreen;
        // The seat is read when the runnable runs, not when it was posted, so a turn change in
        // between is picked up.
        PlayingScreen.scheduleTurnAt(playingScreen, PlayingScreen.getCurrentTurnSeat(playingScreen));
    }
}
