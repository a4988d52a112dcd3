/*
 * Animator listener that moves a card into the bottom hand. When the animation starts it shows the
 * card face down and removes touch. When it ends it restores the screen's shared card touch
 * listener, tags the card with its position, and gives the bottom player the turn, which lets
 * BottomCardTouchListener play again.
 */
package app.game;

import android.animation.Animator;
import android.view.View;

import app.cards.CardView;
import app.cards.GameState;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class TakeCardFromSideListener implements Animator.AnimatorListener {
    public final PlayingScreen screen;
    public final CardView card;
    public final int index;

    public TakeCardFromSideListener(PlayingScreen screen, CardView cardView, int index) {
        this.screen = screen;
        this.card = cardView;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator i) {
        // Touch is removed during the flip, so the card cannot be tapped mid-animation.
        card.setOnTouchListener(null);
        card.setVisibility(View.VISIBLE);
        card.showCardBack();
    }

    @Override
    public void onAnimationEnd(Animator i) {
        // Touch is restored only at the end. Setting the turn flag here enables the second-tap
        // play again.
        card.setOnTouchListener(PlayingScreen.getCardTouchListener(screen));
        // The tag holds the boxed index that was given at construction.
        card.setTag(this.index);
        GameState.getInstance().isBottomUserTurn = true;
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled move still restores
     * touch and sets the turn flag.
     */
    @Override public void onAnimationCancel(Animator animation) { }

    @Override public void onAnimationRepeat(Animator animation) { }
}
