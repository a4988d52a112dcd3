/*
 * Runs when a resume fails and the delay has passed, starting a new game on the listener's screen
 * with callStartGame.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class RestartRunnable implements Runnable {
    public final ResumeResponseListener owner;

    public RestartRunnable(ResumeResponseListener resumeResponseListener) {
        owner = resumeResponseListener;
    }

    @Override
    public void run() {
        PlayingScreen.callStartGame(owner.screen);
    }
}
