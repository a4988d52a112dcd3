package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Shows the card at the owning step's slot with faceUp false.
 */
public class RightRefreshRunnable implements Runnable
{
    public final DealRightAction owner;
    public RightRefreshRunnable(DealRightAction action) {
        this.owner = action;
    }

    @Override
    public void run() {
        PlayingScreen.callExchangeOrContinue(this.owner.owner.screen, this.owner.owner.slot, false);
    }
}
