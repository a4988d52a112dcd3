/*
 * Starts the bottom player's turn when a deal or animation completes. It highlights the bottom
 * seat, refreshes which cards can be tapped, and stores the listener that the next confirmed play
 * is passed to.
 */
package app.game;

import app.cards.GameListener;
import app.cards.GameState;
import app.cards.UserSeat;
import app.common.Callback;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class BottomTurnStartCallback implements Callback {
    public final PlayingScreen screen;
    public final GameListener listener;

    public BottomTurnStartCallback(PlayingScreen screen, GameListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override // app.common.Callback
    public void onComplete() {
        // The bottom player is activated first, so the clickability refresh that follows sees it
        // active.
        CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).setHighlighted(true);

        this.screen.updateCardClickability();
        // A confirmed tap in BottomCardTouchListener passes this stored listener to
        // callAnimateCardToCenter.
        PlayingScreen.setPendingGameListener(this.screen, this.listener);

        SoundManager.getInstance(this.screen).vibrate();
        // The turn flag is set last, after the listener has been notified and the device has
        // vibrated.
        GameState.getInstance().isBottomUserTurn = true;
    }
}
