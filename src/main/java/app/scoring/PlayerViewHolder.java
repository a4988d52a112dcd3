/*
 * Wraps one player's row in the score view. The constructor finds the name and winner-background
 * views, clears the background, and styles the name and the hand, target and points titles with
 * the shared AppStyle typeface at scaled pixel sizes. After construction, setName and setWinner
 * fill in the row.
 */
package app.scoring;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsarix.doteenpanchpluslite.R;

import app.ads.AppStyle;
import app.common.BaseActivity;

public class PlayerViewHolder {

    public TextView nameText;
    public ImageView winBackground;
    
    public PlayerViewHolder(View userPointView) {
        nameText = (TextView) userPointView.findViewById(R.id.tvUserName);
        winBackground = (ImageView) userPointView.findViewById(R.id.ivWinBkg);
        // Resource id 0 removes both the background and the image, so the winner highlight starts
        // blank.
        winBackground.setBackgroundResource(0);
        winBackground.setImageResource(0);
        nameText.setTypeface(AppStyle.typeface);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(20));

        ((TextView) userPointView.findViewById(R.id.tvTitleUserHand)).setTypeface(AppStyle.typeface);
        ((TextView) userPointView.findViewById(R.id.tvTitleUserHand)).setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(13));
        ((TextView) userPointView.findViewById(R.id.tvTitleUserTarget)).setTypeface(AppStyle.typeface);
        ((TextView) userPointView.findViewById(R.id.tvTitleUserTarget)).setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(13));
        ((TextView) userPointView.findViewById(R.id.tvTitleUserPoints)).setTypeface(AppStyle.typeface);
        ((TextView) userPointView.findViewById(R.id.tvTitleUserPoints)).setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(13));
    }

    @SuppressLint("ResourceAsColor")
    public void setWinner(BaseActivity baseActivity, boolean isWinnerSeat) {
        // A false flag leaves the current name color unchanged; only a winner seat is recolored.
        if (isWinnerSeat && nameText != null) {
            nameText.setTextColor(baseActivity.getResources().getColor(R.color.colorWinnerScore));
        }
    }

    public void setName(String name) {
        // A null name keeps whatever text the view already shows.
        if (name != null && nameText != null) {
            nameText.setText(name);
        }
    }
}
