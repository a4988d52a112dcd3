package app.game;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.cards.CardView;
import app.cards.GameState;
import app.common.Callback;

/**
 * Animation listener responsible for handling hint card presentation effects.
 *
 * When the animation starts, the card shows its back image and a delayed refresh
 * of its image is scheduled. When the animation ends, cards of the trump suit get
 * the hint color filter, others have it cleared, and the callback is invoked once
 * no hint cards remain.
 */
public class CardHintAnimationListener implements Animator.AnimatorListener {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** The card view being animated. */
    public final CardView card;

    /** Value whose half is used as the delay for refreshing the card image. */
    public final int delay;

    /** The number of remaining hint cards to be animated. */
    public final int remaining;

    /** The callback to be executed after all hint card animations are complete. */
    public final Callback callback;

    /**
     * Constructor for {@link CardHintAnimationListener}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param card The card to be animated as a hint.
     * @param delay Value whose half is used as the image refresh delay.
     * @param remaining The number of remaining hint cards to be animated.
     * @param callback The callback to be executed after all hint card animations are complete.
     */
    public CardHintAnimationListener(PlayingScreen playingScreen, CardView card, int delay, int remaining, Callback callback) {
        this.playingScreen = playingScreen;
        this.card = card;
        this.delay = delay;
        this.remaining = remaining;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The trump is read when the animation ends, so the trump in effect then decides which
        // cards get the hint tint.
        if (card.getCardSuit() == GameState.getInstance().trumpCardSuit) {
            card.setColorFilter(
                    playingScreen.getResources().getColor(R.color.colorCardHint),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            card.clearColorFilter();
        }
        // Fires only on the listener built with remaining 0, after its filter is applied. It is
        // skipped without a callback or once handler is cleared.
        if (remaining == 0 && callback != null && playingScreen.handler != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The back is shown first, so the card shows it until the delayed refresh redraws the
        // image mid-animation.
        card.showCardBack();
        // The refresh waits delay / 2 with integer division: delay 300 gives 150 ms, and delay 1
        // gives 0. new Handler() posts to the looper of the thread running this listener.
        new Handler().postDelayed(new DelayedCardRefreshRunnable(this), delay / 2);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
