/*
 * Carries the seat, exchange count and side through one redraw. ShowCardsCallback reads the fields
 * back afterwards, and a null handler at either step stops the chain.
 */
package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Redraws the seat, then goes on with the exchange through ShowCardsCallback.
 */
public class ShowSeatCardsAction implements Callback
{
    public final PlayingScreen screen;
    public final UserSeat seat;
    public final int exchangeCount;
    public final boolean isLeft;
    public ShowSeatCardsAction(PlayingScreen screen, UserSeat seat, int exchangeCount, boolean isLeft) {
        this.screen = screen;
        this.seat = seat;
        this.exchangeCount = exchangeCount;
        this.isLeft = isLeft;
    }

    @Override
    public void onComplete() {
        // This check comes before the redraw, so a screen without a handler starts no redraw at
        // all.
        var ha = this.screen.handler;
        if (ha != null) {
            PlayingScreen.callRearrangeRobotCards(this.screen, this.seat, false, new ShowCardsCallback(this));
        }
    }
}
