/*
 * Exit button handler. It is ignored when BaseActivity.isClickAllowed returns false. Otherwise it
 * plays the click sound and then runs returnStartAction.
 */
package app.game;

import android.view.View;
import android.widget.Button;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.common.BaseActivity;
import app.common.SoundManager;

public class ScoreBoardExitListener implements View.OnClickListener {
    public final Button button;
    public final ScoreBoardActivity activity;

    public ScoreBoardExitListener(ScoreBoardActivity scoreBoardActivity, Button button) {
        this.activity = scoreBoardActivity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) return;
        SoundManager.getInstance(activity).playSound(SoundManager.buttonClickSound);
        // Making the button unclickable stops a second tap from starting the action again.
        button.setClickable(false);
        ScoreBoardActivity.returnStartAction(activity);
    }
}
