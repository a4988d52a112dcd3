/*
 * Posted work that lowers the first counter of the action held by a RoundAdvanceAction. It then
 * calls onComplete on the screen's deal-right action if one is set.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class DecrementRunnable implements Runnable {
    public final RoundAdvanceAction context;

    public DecrementRunnable(RoundAdvanceAction context) {
        this.context = context;
    }

    @Override
    public void run() {
        DealLeftAction dealLeftAction = context.state;
        dealLeftAction.counters[0]--;

        if (PlayingScreen.getDealRightAction(dealLeftAction.screen) != null) {
             PlayingScreen.getDealRightAction(this.context.state.screen).onComplete();
        }
    }
}
