/*
 * Clears the right-swapped flag, then calls callExchangeOrContinue with the RIGHT seat's
 * extra-hand count and false. Because of this order, the called code sees the flag already reset.
 */
package app.game;

import app.cards.UserSeat;
import app.cards.config.GameConfig;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ResetScrollRunnable implements Runnable {
    public final PlayingScreen screen;

    public ResetScrollRunnable(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public void run() {
        GameConfig.getInstance().isRightSwapped = false;
        PlayingScreen.callExchangeOrContinue(screen,
            CardTable.scoreBoard.extraHands[UserSeat.RIGHT.ordinal()], false);
    }
}
