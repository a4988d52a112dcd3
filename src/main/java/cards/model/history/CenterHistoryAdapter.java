/*
 * Adapts the static CardTable.centerCardsHistory to a ViewPager. The count and each page are read
 * from its entries list at the moment the pager asks. Each page is a horizontal LinearLayout of
 * card images that is built in instantiateItem and removed in destroyItem, and the page view
 * itself serves as the key object. Because of this, the pager shows new entries only after
 * notifyDataSetChanged.
 */
package cards.model.history;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.cards.CardView;
import app.cards.UserSeat;
import app.cards.history.RoundHistoryEntry;
import app.game.CardTable;

/**
 * Pages of the centre-card history: one page per finished hand of CardTable.centerCardsHistory, showing
 * the cards the seats put in the centre, with the card of the seat that took the hand tinted as on
 * the table.
 */
public class CenterHistoryAdapter extends PagerAdapter {
    public final PlayingScreen screen;

    public CenterHistoryAdapter(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public int getCount() {
        return CardTable.centerCardsHistory.entries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position indexes the same list as getCount, so page 0 is the first finished hand.
        RoundHistoryEntry entry = CardTable.centerCardsHistory.entries.get(position);
        LinearLayout page = new LinearLayout(screen);
        page.setOrientation(LinearLayout.HORIZONTAL);
        page.setGravity(Gravity.CENTER);
        if (entry.cards != null) {
            // Cards appear in the key order of the entry's Map, which depends on the Map
            // implementation and not on the seats.
            for (UserSeat seat : entry.cards.keySet()) {
                CardView card = entry.cards.get(seat);
                // Seats with a null card are skipped, so that hand's page shows fewer images.
                if (card == null) {
                    continue;
                }
                ImageView cardImage = new ImageView(screen);
                cardImage.setImageResource(card.getImageInt());
                cardImage.setAdjustViewBounds(true);
                // The padding is 4 raw pixels and is not scaled through AppStyle.
                cardImage.setPadding(4, 4, 4, 4);
                // Seats are compared by reference against the winning seat.
                if (seat == entry.seat) {
                    cardImage.setColorFilter(screen.getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                }
                // A WRAP_CONTENT width at full page height, together with adjustViewBounds, lets
                // each image's width follow its aspect ratio.
                page.addView(cardImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so the two match only when
        // they are the same object.
        return view == object;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so clearing the history empties the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
