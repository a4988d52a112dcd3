/*
 * Follows one card's animation. When it starts, it plays the card-throw sound, clears the card's
 * color filter, refreshes its image and raises it above sibling views. When it ends, it reports
 * the stored index to the listener.
 */
package app.game;

import android.animation.Animator;

import app.cards.CardView;
import app.cards.GameListener;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class CardAnimationListener implements Animator.AnimatorListener {
    public final PlayingScreen screen;
    public final CardView card;
    public final GameListener listener;
    /**
     * Passed back unchanged to onCardPlayed; it is not checked here.
     */
    public final int index;

    public CardAnimationListener(PlayingScreen screen, CardView card, GameListener listener, int index) {
        this.screen = screen;
        this.card = card;
        this.listener = listener;
        this.index = index;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator anim) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.cardThrowSound);

        this.card.clearColorFilter();
        this.card.updateImage();
        this.card.bringToFront();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator anim) {
        // Skips the report when no listener was given or the screen's handler is null. Any
        // listener given must be a CardPlayedListener, since it is cast to that type here.
        if (this.listener != null && this.screen.handler != null) {
            ((CardPlayedListener) this.listener).onCardPlayed(this.index);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator anim) {
        // Not used
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator anim) {
        // Not used
    }
}
