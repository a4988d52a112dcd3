package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Gives a card to the side using the isLeft flag and exchangeCount captured by ShowBoardAction.
 */
public class ShowBoardCallback implements Callback {
    public final ShowBoardAction owner;
    public ShowBoardCallback(ShowBoardAction action) {
        this.owner = action;
    }

    @Override
    public void onComplete() {
        PlayingScreen.callGiveTrumpCardToSide(this.owner.screen, this.owner.isLeft, this.owner.exchangeCount);
    }
}
