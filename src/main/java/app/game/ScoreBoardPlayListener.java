/*
 * Play button handler. It is ignored when BaseActivity.isClickAllowed returns false. Otherwise it
 * plays the click sound and runs closePlaying.
 */
package app.game;

import android.view.View;
import android.widget.Button;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.common.BaseActivity;
import app.common.SoundManager;

public class ScoreBoardPlayListener implements View.OnClickListener {
    public final ScoreBoardActivity activity;
    public final Button button;

    public ScoreBoardPlayListener(ScoreBoardActivity scoreBoardActivity, Button button) {
        this.activity = scoreBoardActivity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) return;
        SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
        // The button stays unclickable afterwards, so repeated taps cannot call closePlaying more
        // than once.
        button.setClickable(false);
        ScoreBoardActivity.closePlaying(activity);
    }
}
