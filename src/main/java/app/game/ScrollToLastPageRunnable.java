/*
 * Moves the screen's history pager to its final page, index adapter count minus one, so with 5
 * pages it shows index 4.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ScrollToLastPageRunnable implements Runnable
{
    public final PlayingScreen screen;
    public ScrollToLastPageRunnable(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override
    public void run() {
        PlayingScreen.getHistoryPager(this.screen).setCurrentItem(PlayingScreen.getHistoryPager(this.screen).getAdapter().getCount() - 1);
    }
}
