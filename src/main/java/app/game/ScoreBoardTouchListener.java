/*
 * Hides the score card while a finger is pressed on the view and shows it again when the finger is
 * lifted. The click sound plays only on the press.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.common.SoundManager;

public class ScoreBoardTouchListener implements View.OnTouchListener {
    public final ScoreBoardActivity activity;

    public ScoreBoardTouchListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
                ScoreBoardActivity.setScoreCardHidden(activity, true);
                // Returning false from every case leaves each touch event to the view's own
                // handling.
                return false;
            case MotionEvent.ACTION_UP:
                ScoreBoardActivity.setScoreCardHidden(activity, false);
                return false;
            default:
                return false;
        }
    }
}
