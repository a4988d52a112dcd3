/*
 * Runs after DealRightStepAction has redrawn the left seat, and picks the next step of the
 * exchange. With animate set, it only schedules RefreshCardsRunnable. Otherwise it adds 1 to the
 * left seat's extra hands and takes 1 from the right's. It then ends the turn, schedules
 * RightRefreshRunnable or schedules LeftRefreshRunnable, depending on the shared counter and the
 * right-swapped setting.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class DealRightAction implements Callback {
    public final DealRightStepAction owner;

    @Override
    public void onComplete() {
        if (this.owner.animate) {
            var ha = this.owner.screen.handler;
            if (ha != null) {
                var ra = new RefreshCardsRunnable(this);
                // The delay is animationScale seconds: scale 0.6 gives 600 ms and 1.2 gives 1200
                // ms.
                ha.postOrQueue(ra, (long) (this.owner.screen.animationScale * 1000.0f));
            }
        } else {
            CardTable.scoreBoard.addExtraHands(UserSeat.LEFT.ordinal(), 1);
            CardTable.scoreBoard.addExtraHands(UserSeat.RIGHT.ordinal(), -1);
            // counters[0] is shared across steps; below 1 the loop is done, and at 1 or more
            // LeftRefreshRunnable lowers it and deals again.
            if (this.owner.counters[0] < 1) {
                if (!GameConfig.getInstance().isRightSwapped) {
                    // Without a right swap, the turn-end callback runs at once, if set, and
                    // nothing is scheduled.
                    if (PlayingScreen.getTurnEndCallback(this.owner.screen) != null) {
                        PlayingScreen.getTurnEndCallback(this.owner.screen).onComplete();
                    }
                    return;
                }
                var ha = this.owner.screen.handler;
                if (ha != null) {
                    var ra = new RightRefreshRunnable(this);
                    ha.postOrQueue(ra, (long) (this.owner.screen.animationScale * 1000.0f));
                }
            } else {
                var ha = this.owner.screen.handler;
                if (ha != null) {
                    var ra = new LeftRefreshRunnable(this);
                    ha.postOrQueue(ra, (long) (this.owner.screen.animationScale * 1000.0f));
                }
            }
        }
    }

    public DealRightAction(DealRightStepAction owner) {
        this.owner = owner;
    }
}
