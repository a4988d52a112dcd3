/*
 * Click handler on the score board that plays the button sound and then closes the activity
 * through ScoreBoardActivity.finish. It has no isClickAllowed check.
 */
package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.common.SoundManager;

public class ScoreBoardClickListener implements View.OnClickListener {
    public final ScoreBoardActivity activity;

    public ScoreBoardClickListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
        ScoreBoardActivity.finish(activity);
    }
}
