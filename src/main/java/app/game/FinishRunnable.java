/*
 * Delayed step posted by DelayCallback that runs the callback returned by getRoundStartCallback
 * for the same screen.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class FinishRunnable implements Runnable {
    public final DelayCallback owner;

    public FinishRunnable(DelayCallback delayCallback) {
        owner = delayCallback;
    }

    @Override
    public void run() {
        PlayingScreen.getRoundStartCallback(owner.screen).onComplete();
    }
}
