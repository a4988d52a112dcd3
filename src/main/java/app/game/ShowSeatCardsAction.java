package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Redraws the seat, then shows the card at the stored index through ShowCardsCallback.
 */
public class ShowSeatCardsAction implements Callback
{
    public final PlayingScreen screen;
    public final UserSeat seat;
    public final int index;
    public final boolean faceUp;
    public ShowSeatCardsAction(PlayingScreen screen, UserSeat seat, int index, boolean faceUp) {
        this.screen = screen;
        this.seat = seat;
        this.index = index;
        this.faceUp = faceUp;
    }

    @Override
    public void onComplete() {
        // A null handler skips both steps. The callback checks the handler again.
        var ha = this.screen.handler;
        if (ha != null) {
            PlayingScreen.callRearrangeRobotCards(this.screen, this.seat, false, new ShowCardsCallback(this));
        }
    }
}
