package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Goes on with the exchange from the owning step's count, with isLeft false.
 */
public class RightRefreshRunnable implements Runnable
{
    public final DealRightAction owner;
    public RightRefreshRunnable(DealRightAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        PlayingScreen.callExchangeOrContinue(this.owner.owner.screen, this.owner.owner.exchangeCount, false);
    }
}
