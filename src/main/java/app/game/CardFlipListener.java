package app.game;

import android.animation.Animator;
import android.view.View;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.CardView;
import app.common.Callback;
import app.util.CommonUtils;

/**
 * Animation listener that makes a card visible when its animation starts.
 *
 * <p>
 * When the animation starts the card is shown, its color filter cleared, its image
 * updated and it is brought to the front. When the animation of the last card in
 * the sequence ends, the optional callback is executed.
 * </p>
 */
public class CardFlipListener implements Animator.AnimatorListener {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** The card view being animated. */
    public final CardView card;

    /** The index of this card in the sequence of animated cards. */
    public final int index;

    /** The total number of cards being animated in this sequence. */
    public final int totalCards;

    /** The callback to be executed after all card animations are complete. */
    public final Callback callback;

    /**
     * Constructor for {@link CardFlipListener}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param card The card to be animated visible.
     * @param index The index of this card in the sequence.
     * @param totalCards The total number of cards being animated.
     * @param callback The callback to be executed after all card animations are complete.
     */
    public CardFlipListener(PlayingScreen playingScreen, CardView card, int index, int totalCards, Callback callback) {
        this.playingScreen = playingScreen;
        this.card = card;
        this.index = index;
        this.totalCards = totalCards;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The card stays hidden until its own animation starts, so each card in a sequence appears
        // only as its animation begins.
        card.setVisibility(View.VISIBLE);
        card.clearColorFilter();
        card.updateImage();
        // Brought to front last, so the card draws above cards shown earlier in the sequence.
        card.bringToFront();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CommonUtils.startLog("onAnimationEnd: finalIndex=>").append(index).append(",totalCard=>").append(totalCards).toString();
        // Only a listener whose index is at least totalCards fires the callback. For 5 cards, the
        // indexes must reach 5 (1..5); with indexes 0..4 it never fires. It is also skipped when
        // handler is cleared, and a cancel still ends here.
        if (index >= totalCards && callback != null && playingScreen.handler != null) {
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
