/*
 * Moves one randomly chosen card from the left seat's hand to the right seat's hand. It then
 * redraws both robot seats and passes control to RoundAdvanceAction once the right seat has been
 * redrawn. The animate flag, the shared counters array and exchangeCount are only stored here, for
 * RoundAdvanceAction to read.
 */
package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import java.util.Random;

public class DealLeftAction implements Callback
{
    public final PlayingScreen screen;
    public final Random random;
    public final boolean animate;
    public final int[] counters;
    public final int exchangeCount;
    public DealLeftAction(PlayingScreen screen, Random random, boolean animate, int[] counters, int exchangeCount) {
        this.screen = screen;
        this.random = random;
        this.animate = animate;
        this.counters = counters;
        this.exchangeCount = exchangeCount;
    }

    @Override
    public void onComplete() {
        var leftCards = CardTable.userManager.userDataMap.get(UserSeat.LEFT).cards;
        // nextInt needs a positive bound, so an empty left hand throws IllegalArgumentException;
        // with 4 cards the index is 0 to 3.
        var rand = this.random.nextInt(leftCards.size());
        var cc = CardTable.userManager.userDataMap.get(UserSeat.LEFT).removeCard(rand);
        CardTable.userManager.userDataMap.get(UserSeat.RIGHT).addCard(cc);
        PlayingScreen.callRearrangeRobotCards(this.screen, UserSeat.LEFT, false, null);
        // Only this second redraw carries a follow-up, so RoundAdvanceAction runs after the right
        // seat is drawn.
        PlayingScreen.callRearrangeRobotCards(this.screen, UserSeat.RIGHT, false, new RoundAdvanceAction(this));
    }
}
