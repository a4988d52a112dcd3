/*
 * Shows the game's rules as a numbered, scrollable list with a close button. onCreate copies the
 * helpTexts strings into HelpAdapter, which inflates or reuses one row per entry and numbers the
 * rows from one. Text sizes and list margins go through AppStyle.scale, and fonts come from
 * AppStyle.typeface.
 */
package com.galsarix.doteenpanchpluslite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AppStyle;
import app.common.BaseActivity;
import app.game.HelpCloseListener;

import java.util.ArrayList;
import java.util.Arrays;

public class HelpScreen extends BaseActivity {
    /**
     * Each string becomes one row in this order, so the 13 entries are numbered 1 to 13; adding a
     * string adds a row.
     */
    public final String[] helpTexts = {
            "This game is played with a 52 playing cards standard deck. Out of 52 cards 30 cards are chosen. It contains card value greater than 7 , only spade and heart contains 7 value card. \n",
            "This is a three player game which proceeds clockwise. The person choosing the trump has to make 5 tricks, the next person 3 and  the next have 2.  \n",
            "In the next round of the game, who have made 3 hands that have to made 5 hands , who have made 5 hands that have to made 2 hands and who have made 2 hands that have to made 3 hands respectively. \n",
            "At the start of every round of game, five cards are distributed. The player who has to make 5 tricks chooses the trump out of the four suit.\n",
            "Once, the trump is set the remaining five cards are distributed to each player. The trump is then visible to everyone from the very beginning.\n",
            "The trump functions the usual way as in any card game. If you do not have the required suit of a turn, you have the option to use your trump and claim the hand.\n",
            "Of course, if the next player uses a bigger trump, he'll own the trick. A turn can also start by playing the trump.\n",
            "The player setting the trump starts the game. We'll call the suit of the first card played in turn, the turn suit.\n",
            "The next two players have to play a card of turn suit. If they do not have any turn-suit, they can choose either to play a trump or a card of another suit. \n",
            "The player with the largest card of the turn-suit wins the trick, or in case a trump was played, the player with the largest trump wins.The trick winner then plays the next card. \n",
            "The game round continues in the same manner for total 9 hands. When the next round starts, hands made for each player are checked against the hands each one had to make.\n",
            "At the beginning of the next round, the player with extra hands can withdraw cards from the players with hand-deficit.\n",
            "The player who's withdrawing, picks a random card from the other player's deck and then can return the card of his choice back. He also has an option to return back the card he had withdrawn."

    };


    /**
     * It is static, so it holds no link to the screen except the activity passed in, which it
     * needs for the inflater.
     */
    static class HelpAdapter extends BaseAdapter {


        public Activity activity;
        public ArrayList<String> items;


        /**
         * The list is used as given: its size drives getCount and its order sets the row numbers.
         */
        public HelpAdapter(Activity activity, ArrayList<String> aItems) {

            this.activity=activity;
            items=aItems;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position, not the string; a caller that wants the text must use items.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView ivDot;
            TextView tvPosition,tvDescription;
            HelpItemViewHolder viewHolder;


            // A new row is inflated only when the ListView has none to recycle. A recycled row
            // carries its holder in its tag.
            if (convertView == null) {
                // The row is inflated with a null parent, so the layout parameters on the XML root
                // are not applied.
                convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_help_list, null);
                viewHolder = new HelpItemViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((HelpItemViewHolder)convertView.getTag());
            }

            // The views are looked up on every call, whether the row is new or recycled, and then
            // stored in the holder; the dot is hidden on every row.
            ivDot =  convertView.findViewById(R.id.ivDot);
            ivDot.setVisibility(View.GONE);

            viewHolder.dot = ivDot;

            tvPosition =  convertView.findViewById(R.id.tvPositionIndex);

            tvPosition.setTypeface(AppStyle.typeface);
            // AppStyle.scale(16) is applied as raw pixels, so the size follows whatever scaling
            // that method applies.
            tvPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
            // Rows are numbered from one: position 0 shows "1." and position 12 shows "13.".
            tvPosition.setText(String.format("%s.", new Object[]{Integer.valueOf(position + 1)}));

            viewHolder.positionIndex = tvPosition;

            tvDescription =  convertView.findViewById(R.id.tvDescription);

            tvDescription.setTypeface(AppStyle.typeface);
            tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
            tvDescription.setText(items.get(position));

            viewHolder.description = tvDescription;


            return convertView;


        }

        /**
         * Holds a row's three views and is attached to the row through setTag.
         */
        static class HelpItemViewHolder {

            public ImageView dot;
            public TextView positionIndex,description;

            public HelpItemViewHolder() {}

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every lookup below reads from activity_help_screen.
        setContentView(R.layout.activity_help_screen);

        TextView tvTitle= findViewById(R.id.tvTitle);
        tvTitle.setTypeface(AppStyle.typeface);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(32));


        ((Button) findViewById(R.id.btnClose)).setOnClickListener(new HelpCloseListener(this));

        ((ListView) findViewById(R.id.list_view)).setAdapter(new HelpAdapter(this, new ArrayList(Arrays.asList(helpTexts))));


        // The list's parameters are changed in place during onCreate, before the first layout
        // pass, so no extra layout request is needed. The cast requires the list to sit in a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) findViewById(R.id.list_view).getLayoutParams();

        llp.topMargin = AppStyle.scale(70);

        llp.leftMargin=llp.rightMargin=AppStyle.scale(25);
        llp.bottomMargin=AppStyle.scale(10);
    }
}
