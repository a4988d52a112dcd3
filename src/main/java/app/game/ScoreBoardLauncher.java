/*
 * Runnable that opens ScoreBoardActivity from the playing screen and waits for its result. It
 * passes along whether a button click opened it and whether the game has ended.
 */
package app.game;

import android.content.Intent;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;
import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import menu.MenuAction;

public class ScoreBoardLauncher implements Runnable {
    public final PlayingScreen screen;

    public final boolean fromButtonClick;

    public final boolean endGame;

    public ScoreBoardLauncher(PlayingScreen screen, boolean fromButtonClick, boolean endGame) {
        this.screen = screen;
        this.fromButtonClick = fromButtonClick;
        this.endGame = endGame;
    }

    @Override
    public void run() {
        final Intent launcher = new Intent(screen, ScoreBoardActivity.class);
        launcher.putExtra("FromButtonClick", fromButtonClick);
        launcher.putExtra("EndGame", endGame);
        // The request code comes from MenuAction.ScoreBoard, so the playing screen's result
        // handling can tell this result apart from others.
        screen.startActivityForResult(launcher, MenuAction.ScoreBoard.getCode());
        // An exit animation of 0 means the playing screen has no outgoing animation.
        screen.overridePendingTransition(R.anim.anim_translate_normal_from_right_to_center, 0);
    }
}
