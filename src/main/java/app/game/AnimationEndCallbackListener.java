/*
 * Runs a callback when an animation ends, but only while the screen still has a handler, so no
 * further steps run once that handler is cleared. A null callback does nothing, and start, cancel
 * and repeat events are ignored.
 */
package app.game;

import android.animation.Animator;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

public class AnimationEndCallbackListener implements Animator.AnimatorListener {
    public final PlayingScreen screen;
    public final Callback callback;

    public AnimationEndCallbackListener(PlayingScreen screen, Callback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null && screen.handler != null) {
            callback.onComplete();
        }
    }

    @Override public void onAnimationStart(Animator animation) { }
    @Override public void onAnimationCancel(Animator animation) { }
    @Override public void onAnimationRepeat(Animator animation) { }
}
