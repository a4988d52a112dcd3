/*
 * Animator listener for a card's move towards its target. When the animation starts it shows the
 * card and refreshes its centre image. When it ends it posts a CardHideRunnable through the
 * screen's handler after a delay that grows with animationScale. The runnable is given this
 * listener, so it can read the card, index, list and onDone stored here.
 */
package app.game;

import android.animation.Animator;
import android.view.View;

import app.cards.CardView;
import app.common.Callback;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import java.util.ArrayList;

public class TargetCardAnimationListener implements Animator.AnimatorListener {
    public final PlayingScreen screen;
    public final CardView card;
    public final int index;
    public final Callback onDone;
    /**
     * Raw list. Only its size is read, to spot the last card.
     */
    public final ArrayList cards;

    public TargetCardAnimationListener(PlayingScreen screen, CardView card, int index, ArrayList deck, Callback callback) {
        this.screen = screen;
        this.card = card;
        this.index = index;
        this.cards = deck;
        this.onDone = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without a handler the card is never hidden and onDone never runs.
        if (screen.handler != null) {
            // Example: a scale of 0.5 gives 1250 ms, and a scale of 0 posts with no delay.
            long delay = (long)(2500f * screen.animationScale); // Scale the 2500ms delay
            // postOrQueue is the handler's own method, and it receives the delay in milliseconds.
            screen.handler.postOrQueue(new CardHideRunnable(this), delay);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        card.setVisibility(View.VISIBLE);
        card.updateCenterImage();
    }

    @Override
    public void onAnimationCancel(Animator animator) {}
    @Override
    public void onAnimationRepeat(Animator animator) {}
}
