/*
 * Builds the game-selection dialog and reads the choices straight from the layout's radio buttons
 * at the moment PLAY is tapped. getGameType and getRoundLimit map the checked buttons to enum
 * values, and the listener receives them after the dialog is dismissed. The close button and the
 * back key both go through cancel, so the cancel listener is the one place that makes the home
 * screen's buttons clickable again.
 */
package ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsarix.doteenpanchpluslite.R;

import app.ads.AppStyle;
import app.cards.GameType;
import app.cards.RoundLimit;
import dialog.BaseDialog;

/**
 * Picks the game to start: the game type, the number of rounds, and whether the sevens rank
 * highest. PLAY hands the choice to the listener. The constructor builds and shows the dialog.
 * Cancelling it makes the home screen's game buttons clickable again, as onResume would.
 */
public class GameSelectDialog extends BaseDialog {

    public interface GameSelectListener {
        void launchGame(GameType gameType, RoundLimit roundLimit, boolean sevensHigher);
    }

    public final GameSelectListener listener;

    public GameSelectDialog(Activity activity, GameSelectListener listener) {
        super(activity, true);
        this.listener = listener;
        setContentView(R.layout.popup_game_select);
        // Being cancelable lets the back key cancel the dialog, which runs the same cancel
        // listener as the close button.
        setCancelable(true);

        TextView tvTitle = findViewById(R.id.tvGameSelectTitle);
        tvTitle.setTypeface(AppStyle.typeface);
        // For example, 24 becomes 36 px on a 1920 by 1080 screen.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(24));

        Button btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setTypeface(AppStyle.typeface);
        // For example, 18 becomes 27 px on a 1920 by 1080 screen.
        btnPlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        btnPlay.setOnClickListener(view -> {
            // dismiss() does not run the cancel listener, so PLAY leaves the home screen's buttons
            // as they are.
            dismiss();
            // The sevens flag is read directly from rbSevensHigher rather than through a getter.
            this.listener.launchGame(getGameType(), getRoundLimit(), ((RadioButton) findViewById(R.id.rbSevensHigher)).isChecked());
        });

        // cancel() is used here rather than dismiss(), so that the cancel listener runs.
        findViewById(R.id.btnClose).setOnClickListener(view -> cancel());
        setOnCancelListener(dialog -> {
            activity.findViewById(R.id.btnStartGame).setClickable(true);
            View btnRestartGame = activity.findViewById(R.id.btnRestartGame);
            // The restart button becomes clickable only while it is visible, so a hidden one stays
            // unclickable.
            btnRestartGame.setClickable(btnRestartGame.getVisibility() == View.VISIBLE);
        });

        show();
    }

    public final GameType getGameType() {
        // Any state other than rbSevenEight being checked, including no button checked, gives
        // DO_TEEN_PANCH.
        return ((RadioButton) findViewById(R.id.rbSevenEight)).isChecked() ? GameType.SEVEN_EIGHT : GameType.DO_TEEN_PANCH;
    }

    public final RoundLimit getRoundLimit() {
        // The buttons are checked in the order six, nine, endless, and THREE is returned when none
        // of them is checked.
        if (((RadioButton) findViewById(R.id.rbRoundsSix)).isChecked()) {
            return RoundLimit.SIX;
        }
        if (((RadioButton) findViewById(R.id.rbRoundsNine)).isChecked()) {
            return RoundLimit.NINE;
        }
        if (((RadioButton) findViewById(R.id.rbRoundsEndless)).isChecked()) {
            return RoundLimit.INFINITE;
        }
        return RoundLimit.THREE;
    }
}
