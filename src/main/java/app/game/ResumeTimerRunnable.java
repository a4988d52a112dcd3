/*
 * Delayed step that StartGameAction posts after resetting the board; it calls callStartGame on
 * that action's screen.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ResumeTimerRunnable implements Runnable
{
    public final StartGameAction owner;
    public ResumeTimerRunnable(StartGameAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        PlayingScreen.callStartGame(this.owner.screen);
    }
}
