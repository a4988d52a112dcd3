/*
 * While the screen still has a handler, gives each card in the seat's hand the screen's card touch
 * listener and tags it with its position in that hand.
 */
package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class BindCardTouchAction implements Callback
{
    public final PlayingScreen screen;
    public final UserSeat seat;
    public BindCardTouchAction(PlayingScreen screen, UserSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }

    @Override
    public void onComplete() {
        // A null handler ends the callback before any card is bound.
        if (this.screen.handler == null) {
            return;
        }
        for (int q = 0; q < CardTable.userManager.userDataMap.get(this.seat).cards.size(); ++q) {
            CardTable.userManager.userDataMap.get(this.seat).cards.get(q).setOnTouchListener(PlayingScreen.getCardTouchListener(this.screen));
            // The tag is the card's list index at binding time (the third card gets 2), and this
            // code never updates it later.
            CardTable.userManager.userDataMap.get(this.seat).cards.get(q).setTag(Integer.valueOf(q));
        }
    }
}
