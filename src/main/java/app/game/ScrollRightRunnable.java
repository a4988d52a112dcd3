/*
 * Picks the next step for the right side from two indexes. A non-negative bottomIndex continues
 * the exchange; otherwise a non-negative shiftIndex starts deal animations; otherwise a swap is
 * marked and animations start with negated counts. bottomIndex wins when both are non-negative.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ScrollRightRunnable implements Runnable {
    public final PlayingScreen screen;
    public final int bottomIndex;
    public final int shiftIndex;

    public ScrollRightRunnable(PlayingScreen screen, int bottomIndex, int shiftIndex) {
        this.screen = screen;
        this.bottomIndex = bottomIndex;
        this.shiftIndex = shiftIndex;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (bottomIndex >= 0) {
            GameConfig.getInstance().isRightSwapped = false;
            PlayingScreen.callExchangeOrContinue(screen,
                CardTable.scoreBoard.extraHands[UserSeat.RIGHT.ordinal()], false);
        } else if (shiftIndex >= 0) {
            GameConfig.getInstance().isRightSwapped = false;
            PlayingScreen.startDealAnimations(screen, false, true,
                CardTable.scoreBoard.extraHands[UserSeat.RIGHT.ordinal()], 0);
        } else {
            // Only this branch sets isRightSwapped to true. Both counts are negated:
            // extraHands[LEFT] = 3 and extraHands[BOTTOM] = 1 pass -3 and -1.
            GameConfig.getInstance().isRightSwapped = true;
            PlayingScreen.startDealAnimations(screen, false, true,
                -CardTable.scoreBoard.extraHands[UserSeat.LEFT.ordinal()],
                -CardTable.scoreBoard.extraHands[UserSeat.BOTTOM.ordinal()]);
        }
    }
}
