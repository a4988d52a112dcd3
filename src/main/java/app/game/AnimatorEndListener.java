/*
 * Animator listener that, once a card's animation ends, hides the card, removes its touch handling
 * and clears its tint. It then fires a completion callback at most once per shared flag. Several
 * listeners can share one completedFlag array, so when a group of cards animates together the
 * callback runs only for the first card to finish. The callback is skipped if the screen's handler
 * is already null.
 */
package app.game;

import android.animation.Animator;
import android.view.View;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.CardView;
import app.common.Callback;

public class AnimatorEndListener implements Animator.AnimatorListener {
    public final PlayingScreen screen;

    public final CardView view;

    /**
     * A one-element array, so that listeners for different cards can share and change the same
     * flag.
     */
    public final boolean[] completedFlag;

    public final Callback callback;

    public AnimatorEndListener(PlayingScreen screen, CardView view, boolean[] completedFlag, Callback callback) {
        this.screen = screen;
        this.view = view;
        this.completedFlag = completedFlag;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The card is reset on every end, including ends of cards that were not the first to
        // finish.
        view.setVisibility(View.GONE);
        view.setOnTouchListener(null);
        view.clearColorFilter();

        // The flag is set before the callback, so a second end on the same flag never calls it
        // again.
        if (!completedFlag[0]) {
            completedFlag[0] = true;
            // The flag is still marked done when the handler is null, so the callback is dropped,
            // not just delayed.
            if (callback != null && screen.handler != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
