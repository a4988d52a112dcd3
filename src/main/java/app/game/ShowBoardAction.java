package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * The board is shown only from inside the rearrangeBottomCards callback, so it appears after that step
 * ends.
 */
public class ShowBoardAction implements Callback
{
    public final PlayingScreen screen;
    public final boolean faceUp;
    public final int index;
    public ShowBoardAction(PlayingScreen screen, boolean faceUp, int index) {
        this.screen = screen;
        this.faceUp = faceUp;
        this.index = index;
    }

    @Override
    public void onComplete() {
        PlayingScreen.callRearrangeBottomCards(this.screen, new ShowBoardCallback(this));
    }
}
