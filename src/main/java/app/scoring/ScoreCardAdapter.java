/*
 * Shows the score card as a RecyclerView list with one row per RoundScore. The adapter reads the
 * manager's scoreDataList directly, so rounds added to or cleared from that list show up once the
 * adapter is notified. Each RoundViewHolder builds text-view arrays sized by the game mode: three
 * seats for DO_TEEN_PANCH and two otherwise. onBindViewHolder then fills those arrays by index
 * from the matching RoundScore arrays, so the mode used to create the scores and the mode used to
 * build the rows must agree.
 */
package app.scoring;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsarix.doteenpanchpluslite.R;

import app.ads.AppStyle;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;

import java.util.ArrayList;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.RoundViewHolder>{

    public final static String TAG = "d";

    public Activity activity;
    public ArrayList<RoundScore> roundScores;
    public UserSeat viewerSeat;

    public ScoreCardAdapter(Activity activity, ScoreCardDataManager scoreCardDataManager, UserSeat viewerSeat) {
        this.activity = activity;
        this.viewerSeat = viewerSeat;
        // Keeps a reference to the manager's list rather than a copy, so getItemCount tracks that
        // list.
        this.roundScores = scoreCardDataManager.scoreDataList;
        // Debug message is built but not logged
        new StringBuilder("MyScoreCardDataManager=>").append(roundScores.toString()).toString();
    }

    @Override
    public RoundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.single_round_row_view, null);
        return new RoundViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(RoundViewHolder roundViewHolder, int position) {

        // Round numbers are 1-based in the display: position 0 shows "1".
        roundViewHolder.roundText.setText(String.valueOf(position + 1));

        // The loop bound comes from the holder's array length, so each RoundScore must have at
        // least as many entries; a two-seat score bound to a three-seat holder would throw.
        for(int i = 0; i < roundViewHolder.targetTexts.length; i++) {
            roundViewHolder.handTexts[i].setText(String.valueOf(roundScores.get(position).hands[i]));
            roundViewHolder.targetTexts[i].setText(String.valueOf(roundScores.get(position).targets[i]));
            // Points rely on fromIndex(i) mapping back to the seat whose ordinal is i,
            // matching the slots filled in the holder.
            roundViewHolder.pointsTexts[i].setText(String.valueOf(roundScores.get(position).getPoints(UserSeat.fromIndex(i))));
        }
    }

    @Override
    public int getItemCount() {
        return roundScores.size();
    }

    /**
     * Row holder built once per inflated row; its slots are indexed by seat ordinal so they line
     * up with the RoundScore arrays.
     */
    public class RoundViewHolder extends RecyclerView.ViewHolder {

        public TextView[] handTexts;
        public TextView[] targetTexts;
        public TextView[] pointsTexts;
        public TextView roundText;

        public RoundViewHolder(LinearLayout itemView) {
            super(itemView);
            roundText = (TextView) itemView.findViewById(R.id.tvRound);
            roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
            roundText.setTypeface(AppStyle.typeface);

            // Three-seat mode fills the BOTTOM, LEFT and RIGHT slots and shows the bottom and left
            // point columns.
            if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH) {
                handTexts = new TextView[3];
                targetTexts = new TextView[3];
                pointsTexts = new TextView[3];

                handTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserHandBottom);
                handTexts[UserSeat.LEFT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserHandLeft);
                handTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserHandRight);
                targetTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserTargetBottom);
                targetTexts[UserSeat.LEFT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserTargetLeft);
                targetTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserTargetRight);

                pointsTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserPointsBottom);
                pointsTexts[UserSeat.LEFT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserPointsLeft);
                pointsTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserPointsRight);

                itemView.findViewById(R.id.llUserPointsBottom).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.llUserPointsLeft).setVisibility(View.VISIBLE);
            }
            else {
                // The two-seat arrays are written at the BOTTOM and RIGHT ordinals, so those
                // ordinals must be 0 and 1 or the writes fall out of bounds.
                handTexts = new TextView[2];
                targetTexts = new TextView[2];
                pointsTexts = new TextView[2];

                handTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserHandBottom);
                handTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserHandRight);

                targetTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserTargetBottom);
                targetTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserTargetRight);

                pointsTexts[UserSeat.BOTTOM.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserPointsBottom);
                pointsTexts[UserSeat.RIGHT.ordinal()] = (TextView) itemView.findViewById(R.id.tvUserPointsRight);

                itemView.findViewById(R.id.llUserPointsBottom).setVisibility(View.VISIBLE);
                // There is no LEFT seat here, so GONE removes its column from the layout instead
                // of leaving blank space.
                itemView.findViewById(R.id.llUserPointsLeft).setVisibility(View.GONE);
            }

            // Set after the branch because both modes use the RIGHT seat.
            itemView.findViewById(R.id.llUserPointsRight).setVisibility(View.VISIBLE);

            // Styles every hand, target and points cell like the round number, at
            // AppStyle.scale(18) pixels.
            for(int i = 0; i < targetTexts.length; i++) {
                handTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
                handTexts[i].setTypeface(AppStyle.typeface);

                targetTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
                targetTexts[i].setTypeface(AppStyle.typeface);

                pointsTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
                pointsTexts[i].setTypeface(AppStyle.typeface);
            }
        }
    }
}
