package app.game;

import android.animation.Animator;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.common.Callback;

/**
 * Animation listener that, when the current animation ends, moves the cards of
 * the bottom player to the bottom position and passes on the given callback.
 * <p>
 * Nothing happens if the screen's {@code handler} is no longer set.
 * </p>
 */
public class BottomCardAnimationListener implements Animator.AnimatorListener {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /**
     * Callback executed after the bottom card movement animation finishes.
     */
    public final Callback callback;

    /**
     * Constructor for {@link BottomCardAnimationListener}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param callback The callback to be executed after the bottom card movement animation finishes.
     */
    public BottomCardAnimationListener(PlayingScreen playingScreen, Callback callback) {
        this.playingScreen = playingScreen;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once handler is cleared, nothing moves and the callback never runs. Android calls
        // onAnimationEnd after a cancel too.
        if (playingScreen.handler != null) {
            // A player must be registered for BOTTOM, or this throws NullPointerException. The
            // callback is handed on, so it runs when that move finishes, not here.
            PlayingScreen.animateCardsFlip(playingScreen, CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards, 1000, callback);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
