/*
 * Saves the chosen table colour as an integer under TableColor, then has the screen apply the
 * table colour again.
 */
package app.game;

import android.widget.RadioGroup;

import app.common.PrefsHelper;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

public class TableColorListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayingScreen screen;
    public TableColorListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        switch (checkedId) {
            case R.id.rbTableColorBlue: {
                // The saved codes are red 0, blue 1, green 2 and purple 3.
                PrefsHelper.putInt("TableColor", 1);
                break;
            }
            case R.id.rbTableColorGreen: {
                PrefsHelper.putInt("TableColor", 2);
                break;
            }
            case R.id.rbTableColorPurple: {
                PrefsHelper.putInt("TableColor", 3);
                break;
            }
            case R.id.rbTableColorRed: {
                PrefsHelper.putInt("TableColor", 0);
                break;
            }
        }
        // This runs for every id, so an unknown id still calls callApplyTableColor even though
        // nothing was saved.
        PlayingScreen.callApplyTableColor(this.screen, false);
    }
}
