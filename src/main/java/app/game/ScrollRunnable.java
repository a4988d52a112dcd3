/*
 * Starts taking a card from a seat based on two indexes. A non-negative leftIndex stores offset as
 * the left exchange count and takes from LEFT. Otherwise a non-negative rightIndex does the same
 * for RIGHT. Otherwise an exchange is requested for both sides. Only the first matching branch
 * runs, so leftIndex wins when both are set.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ScrollRunnable implements Runnable {
    public final PlayingScreen screen;
    /**
     * leftIndex and rightIndex are only tested for sign; offset is the value stored as the
     * exchange count.
     */
    public final int leftIndex;
    public final int offset;
    public final int rightIndex;

    public ScrollRunnable(PlayingScreen screen, int leftIndex, int offset, int rightIndex) {
        this.screen = screen;
        this.leftIndex = leftIndex;
        this.offset = offset;
        this.rightIndex = rightIndex;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.leftIndex >= 0) {
            GameConfig.getInstance().exchangeCountLeft = offset;
            PlayingScreen.callTakeCardFromSeat(screen, UserSeat.LEFT);
        } else if (this.rightIndex >= 0) {
            GameConfig.getInstance().exchangeCountRight = offset;
            PlayingScreen.callTakeCardFromSeat(screen, UserSeat.RIGHT);
        } else {
            // With neither index set, both offsets become the negated extra-hand counts. For
            // example, extraHands[RIGHT] = 2 gives exchangeCountRight -2. The animation starts from LEFT.
            GameConfig.getInstance().exchangeRequested = true;
            GameConfig.getInstance().exchangeCountRight = -CardTable.scoreBoard.extraHands[UserSeat.RIGHT.ordinal()];
            GameConfig.getInstance().exchangeCountLeft = -CardTable.scoreBoard.extraHands[UserSeat.LEFT.ordinal()];
            PlayingScreen.callTakeCardFromSeat(screen, UserSeat.LEFT);
        }
    }
}
