package app.game;

import android.animation.Animator;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

/**
 * Animation listener that listens for the end of a card animation and triggers a callback.
 * <p>
 * The callback is only invoked if it is set and the screen's {@code handler}
 * is still set.
 * </p>
 */
public class CardAnimationEndCallback implements Animator.AnimatorListener {

    /**
     * Screen whose handler decides whether the callback may run.
     */
    public final PlayingScreen playingScreen;

    /** The callback to be executed at the end of the target animation. */
    public final Callback callback;

    /**
     * Constructor for {@link CardAnimationEndCallback}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param callback The callback to be executed at the end of the target animation.
     */
    public CardAnimationEndCallback(PlayingScreen playingScreen, Callback callback) {
        this.playingScreen = playingScreen;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skipped when no callback was given or handler is cleared. Android also calls
        // onAnimationEnd after a cancel, so a cancelled animation still fires the callback.
        if (callback != null && playingScreen.handler != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
