package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.CardSuit;
import app.cards.GameState;
import app.common.BaseActivity;
import app.common.Callback;

/**
 * Click listener for a card representing a trump suit selection option.
 *
 * When clicked, it reads the {@link app.cards.CardSuit} stored as the view's tag,
 * hides the trump selection view, marks the suit as the trump suit in the game
 * state, and then invokes the provided callback.
 */
public class CardClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** Callback to be executed after the click is handled. */
    public final Callback callback;

    /**
     * Constructor for {@link CardClickListener}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param callback The callback to be executed after the click is handled.
     */
    public CardClickListener(PlayingScreen playingScreen, Callback callback) {
        this.playingScreen = playingScreen;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        // The view's tag must be a CardSuit or null. Any other tag type throws ClassCastException.
        CardSuit clickedTrumpSuit = (CardSuit) v.getTag();
        // With no suit tagged, the trump state and the selection view stay as they were, but the
        // callback below still runs.
        if (clickedTrumpSuit != null) {
            PlayingScreen.getUserTrumpContainer(playingScreen).setVisibility(View.GONE);
            // The trump is set before the callback, so the callback already sees the chosen suit.
            GameState.getInstance().trumpCardSuit = clickedTrumpSuit;
            GameState.getInstance().isTrumpSelected = true;
        }
        callback.onComplete();
    }

}
