/*
 * Posted work that calls onComplete on the screen's deal-right action, reached through the
 * RoundAdvanceAction's state. It does nothing when that action is null.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class NotifyRunnable implements Runnable {
    public final RoundAdvanceAction context;

    public NotifyRunnable(RoundAdvanceAction context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PlayingScreen.getDealRightAction(context.state.screen) != null) {
            PlayingScreen.getDealRightAction(this.context.state.screen).onComplete();
        }
    }
}
