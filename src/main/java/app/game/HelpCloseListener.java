/*
 * Closes the help screen with a slide-out animation and ignores clicks that
 * BaseActivity.isClickAllowed rejects.
 */
package app.game;

import android.view.View;

import app.common.BaseActivity;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.HelpScreen;
import com.galsarix.doteenpanchpluslite.R;

public class HelpCloseListener implements View.OnClickListener {
    public final HelpScreen screen;
    public HelpCloseListener(HelpScreen helpScreen) {
        this.screen = helpScreen;
    }

    @Override
    public void onClick(View v) {
        // When the check fails, nothing happens: no sound plays and the screen stays open.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        this.screen.finish();
        // This call comes right after finish() so that the exit uses this animation; 0 means no
        // enter animation.
        this.screen.overridePendingTransition(0, R.anim.anim_translate_normal_from_center_to_left);
    }
}
