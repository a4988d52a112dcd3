/*
 * Moves one random card from the right seat's hand to the left's, the reverse of DealLeftAction.
 * It redraws both robot seats and hands control to DealRightAction after the left seat is drawn.
 * DealRightAction and the runnables it schedules read back the screen, animate flag, counters and
 * exchangeCount stored here.
 */
package app.game;

import app.cards.UserSeat;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import java.util.Random;

public class DealRightStepAction implements Callback
{
    public final PlayingScreen screen;
    public final Random random;
    public final boolean animate;
    public final int[] counters;
    public final int exchangeCount;
    public DealRightStepAction(PlayingScreen screen, Random random, boolean animate, int[] counters, int exchangeCount) {
        this.screen = screen;
        this.random = random;
        this.animate = animate;
        this.counters = counters;
        this.exchangeCount = exchangeCount;
    }

    @Override
    public void onComplete() {
        var rightCards = CardTable.userManager.userDataMap.get(UserSeat.RIGHT).cards;
        // An empty right hand makes nextInt throw IllegalArgumentException.
        var rand = this.random.nextInt(rightCards.size());
        var cc = CardTable.userManager.userDataMap.get(UserSeat.RIGHT).removeCard(rand);
        CardTable.userManager.userDataMap.get(UserSeat.LEFT).addCard(cc);
        PlayingScreen.callRearrangeRobotCards(this.screen, UserSeat.RIGHT, false, null);
        PlayingScreen.callRearrangeRobotCards(this.screen, UserSeat.LEFT, false, new DealRightAction(this));
    }
}
