/*
 * Delayed step that lowers the shared counters[0] by one, for example from 2 to 1, before running
 * the screen's deal-left callback if one is set.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class LeftRefreshRunnable implements Runnable
{
    public final DealRightAction owner;
    public LeftRefreshRunnable(DealRightAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        this.owner.owner.counters[0] -= 1;
        if (PlayingScreen.getDealLeftAction(this.owner.owner.screen) != null) {
            PlayingScreen.getDealLeftAction(this.owner.owner.screen).onComplete();
        }
    }
}
