/*
 * Picks the next step for the left side from two indexes, with shiftIndex checked first. A
 * non-negative shiftIndex starts deal animations with LEFT's extra-hand count. Otherwise a
 * non-negative bottomIndex continues the exchange with true. Otherwise the left-swapped flag is
 * set and animations start with RIGHT's and BOTTOM's counts negated.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ShiftRunnable implements Runnable {
    public final PlayingScreen screen;
    public final int shiftIndex;
    public final int bottomIndex;

    public ShiftRunnable(PlayingScreen screen, int shiftIndex, int bottomIndex) {
        this.screen = screen;
        this.shiftIndex = shiftIndex;
        this.bottomIndex = bottomIndex;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (shiftIndex >= 0) {
            GameConfig.getInstance().isLeftSwapped = false;
            PlayingScreen.startDealAnimations(screen, true, false,
                CardTable.scoreBoard.extraHands[UserSeat.LEFT.ordinal()], 0);
        } else if (bottomIndex >= 0) {
            GameConfig.getInstance().isLeftSwapped = false;
            PlayingScreen.callExchangeOrContinue(screen,
                CardTable.scoreBoard.extraHands[UserSeat.LEFT.ordinal()], true);
        } else {
            // Only this branch sets isLeftSwapped to true. For example, extraHands[RIGHT] = 2 and
            // extraHands[BOTTOM] = 0 pass -2 and 0.
            GameConfig.getInstance().isLeftSwapped = true;
            PlayingScreen.startDealAnimations(screen, true, false,
                -CardTable.scoreBoard.extraHands[UserSeat.RIGHT.ordinal()],
                -CardTable.scoreBoard.extraHands[UserSeat.BOTTOM.ordinal()]);
        }
    }
}
