/*
 * Runs after DealLeftAction once the right seat is redrawn, as DealRightAction does for the other
 * direction. With animate set, it only schedules NotifyRunnable. Otherwise it takes 1 from the
 * left seat's extra hands and adds 1 to the right's. It then ends the turn, schedules DealRunnable
 * or schedules DecrementRunnable, depending on counters[0] and the left-swapped setting.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class RoundAdvanceAction implements Callback
{
    public final DealLeftAction state;
    public RoundAdvanceAction(DealLeftAction action) {
        this.state = action;
    }

    @Override
    public void onComplete() {
        if (this.state.animate) {
            var ha = this.state.screen.handler;
            if (ha != null) {
                var runner = new NotifyRunnable(this);
                // The delay scales with game speed: 1000 ms at scale 1.0 and 600 ms at 0.6.
                ha.postOrQueue(runner, (long)(this.state.screen.animationScale * 1000.0f));
            }
        } else {
            CardTable.scoreBoard.addExtraHands(UserSeat.LEFT.ordinal(), -1);
            CardTable.scoreBoard.addExtraHands(UserSeat.RIGHT.ordinal(), 1);
            // Below 1 the shared count is used up; otherwise DecrementRunnable is queued.
            if (this.state.counters[0] < 1) {
                // Without a left swap, the turn-end callback runs now, if set, and nothing is
                // queued.
                if (!GameConfig.getInstance().isLeftSwapped) {
                    if (PlayingScreen.getTurnEndCallback(this.state.screen) != null) {
                        PlayingScreen.getTurnEndCallback(this.state.screen).onComplete();
                    }
                    return;
                }
                // With a null handler nothing is queued, and the exchange stops here.
                var ha = this.state.screen.handler;
                if (ha != null) {
                    var runner = new DealRunnable(this);
                    ha.postOrQueue(runner, (long)(this.state.screen.animationScale * 1000.0f));
                }
            } else {
                var ha = this.state.screen.handler;
                if (ha != null) {
                    var runner = new DecrementRunnable(this);
                    ha.postOrQueue(runner, (long)(this.state.screen.animationScale * 1000.0f));
                }
            }
        }
    }
}
