package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.GameState;
import app.cards.UserSeat;
import app.common.Callback;

/**
 * Passes the turn to the seat after currentCardExchangeUserSeat. The bottom seat runs its callback
 * only if one is set.
 */
public class NextTurnCallback implements Callback {
    public final PlayingScreen screen;

    public NextTurnCallback(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        if (screen.handler == null) return;
        UserSeat next = UserSeat.rotateSeat(GameState.getInstance().currentCardExchangeUserSeat);
        if (next == UserSeat.BOTTOM) {
            if(PlayingScreen.getTargetSelectCallback(screen) != null)
                PlayingScreen.getTargetSelectCallback(screen).onComplete();
        } else {
            PlayingScreen.callStartCardExchangeTurn(screen, next);
        }
    }
}
