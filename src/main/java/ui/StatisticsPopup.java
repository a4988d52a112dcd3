/*
 * Cancelable statistics popup that reads the play counters and the level from PrefsHelper. It
 * writes them into the popup_user_statistics layout with the app typeface and scaled pixel text
 * sizes. It shows itself at the end of the constructor, so constructing it is enough to display
 * it. The reset button opens a ConfirmationBuilder whose action calls resetStatistics, which
 * rewrites both the stored values and the visible labels.
 */
package ui;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsarix.doteenpanchpluslite.R;

import app.ads.AppStyle;
import app.common.PrefsHelper;
import dialog.BaseDialog;

public class StatisticsPopup extends BaseDialog {
    public Activity activity;

    public StatisticsPopup(Activity activity) {
        // true turns on BaseDialog's right-to-left overshoot window animation.
        super(activity, true);
        this.activity = activity;
        setContentView(R.layout.popup_user_statistics);
        setCancelable(true);

        TextView tvStatisticsTitle = findViewById(R.id.tvStatisticsTitle);
        tvStatisticsTitle.setTypeface(AppStyle.typeface);
        tvStatisticsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(24));

        // Missing keys read as 0 games and level 1.0.
        int totalGamesPlayed = PrefsHelper.getInt("TotalGamesPlayed", 0);
        TextView tvTotalGamePlayed = findViewById(R.id.tvTotalGamePlayed);
        tvTotalGamePlayed.setText(String.format("Games Played : %d", totalGamesPlayed));
        tvTotalGamePlayed.setTypeface(AppStyle.typeface);
        tvTotalGamePlayed.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));

        int totalGamesWon = PrefsHelper.getInt("TotalGamesWon", 0);
        TextView tvTotalGameWon = findViewById(R.id.tvTotalGameWon);
        tvTotalGameWon.setText(String.format("Games Won : %d", totalGamesWon));
        tvTotalGameWon.setTypeface(AppStyle.typeface);
        tvTotalGameWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));

        // Guarded against zero games played, so a fresh start shows 0.00% instead of NaN. For
        // example, 3 won of 8 played gives 300/8 = 37.50%.
        float successRatio = totalGamesPlayed != 0 ? (totalGamesWon * 100f) / totalGamesPlayed : 0;
        TextView tvSuccessRatio = findViewById(R.id.tvSuccessRatio);
        // String.format uses the default locale here, so the decimal separator may be a comma; %%
        // prints a literal percent sign.
        tvSuccessRatio.setText(String.format("Success Ratio : %.2f%%", successRatio));
        tvSuccessRatio.setTypeface(AppStyle.typeface);
        tvSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));

        float userGameLevel = PrefsHelper.getFloat("UserGameLevel", 1.0F);
        TextView tvUserGameLevel = findViewById(R.id.tvUserGameLevel);
        tvUserGameLevel.setText(String.format("Level : %.2f", userGameLevel));
        tvUserGameLevel.setTypeface(AppStyle.typeface);
        tvUserGameLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));

        Button btnResetStatistics = findViewById(R.id.btnResetStatistics);
        btnResetStatistics.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        btnResetStatistics.setTypeface(AppStyle.typeface);
        // Each click builds a new ConfirmationBuilder with a lambda that calls resetStatistics on
        // this popup.
        btnResetStatistics.setOnClickListener(view -> new ConfirmationBuilder(activity, "Reset Statistics", "Are you sure?", () -> {
            resetStatistics();
        },null));

        // Closing only dismisses the popup; the stored statistics are untouched.
        findViewById(R.id.btnClose).setOnClickListener(view -> {
            dismiss();
        });
        // Sizes go into the existing layout params before show(), so they apply at the first
        // layout. The reset button is three scaled units wide and one high, and the close button
        // is a square of scale(45).
        int size = AppStyle.scale(50);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btnResetStatistics.getLayoutParams();
        layoutParams.width = size * 3;
        layoutParams.height = size;

        size = AppStyle.scale(45);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnClose).getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;

        // Called last, so every label and size is set before the window appears.
        show();
    }

    /**
     * Writes the same defaults the reads fall back to, so after a reset the counters match a fresh
     * start, and shows them in the open popup.
     */
    public final void resetStatistics() {
        // These keys must match the ones read in the constructor, or a reset would not change what
        // the next opening shows.
        PrefsHelper.putInt("TotalGamesPlayed", 0);
        PrefsHelper.putInt("TotalGamesWon", 0);
        PrefsHelper.putFloat("UserGameLevel", 1.0F);
        ((TextView) findViewById(R.id.tvTotalGamePlayed)).setText(String.format("Games Played : %d", 0));
        ((TextView) findViewById(R.id.tvTotalGameWon)).setText(String.format("Games Won : %d", 0));
        ((TextView) findViewById(R.id.tvSuccessRatio)).setText(String.format("Success Ratio : %.2f%%", 0f));
        ((TextView) findViewById(R.id.tvUserGameLevel)).setText(String.format("Level : %.2f", 1.0F));
    }
}
