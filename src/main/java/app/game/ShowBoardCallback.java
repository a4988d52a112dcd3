package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Shows the board using the faceUp flag and index captured by ShowBoardAction.
 */
public class ShowBoardCallback implements Callback {
    public final ShowBoardAction owner;
    public ShowBoardCallback(ShowBoardAction action) {
        this.owner = action;
    }

    @Override
    public void onComplete() {
        PlayingScreen.callGiveTrumpCardToSide(this.owner.screen, this.owner.faceUp, this.owner.index);
    }
}
