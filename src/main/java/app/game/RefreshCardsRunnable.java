/*
 * Delayed step that DealRightAction schedules when animating; it runs the screen's deal-left
 * callback, if set, and unlike LeftRefreshRunnable leaves the shared counter alone.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class RefreshCardsRunnable implements Runnable
{
    public final DealRightAction owner;
    public RefreshCardsRunnable(DealRightAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        if (PlayingScreen.getDealLeftAction(this.owner.owner.screen) != null) {
            PlayingScreen.getDealLeftAction(this.owner.owner.screen).onComplete();
        }
    }
}
