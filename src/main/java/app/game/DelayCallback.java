/*
 * Waits one second, multiplied by animationScale, and then runs FinishRunnable. A scale of 0.5
 * gives 500 ms. Nothing is posted while the handler is null.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

public class DelayCallback implements Callback {
    public final PlayingScreen screen;

    public DelayCallback(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        if (screen.handler != null) {
            screen.handler.postOrQueue(new FinishRunnable(this), (long)(1000 * screen.animationScale));
        }
    }
}
