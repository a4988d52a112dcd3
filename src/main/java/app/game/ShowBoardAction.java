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
    public final boolean isLeft;
    public final int exchangeCount;
    public ShowBoardAction(PlayingScreen screen, boolean isLeft, int exchangeCount) {
        this.screen = screen;
        this.isLeft = isLeft;
        this.exchangeCount = exchangeCount;
    }

    @Override
    public void onComplete() {
        PlayingScreen.callRearrangeBottomCards(this.screen, new ShowBoardCallback(this));
    }
}
