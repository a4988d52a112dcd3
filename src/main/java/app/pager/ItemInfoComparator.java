package app.pager;

import androidx.viewpager.widget.ViewPager;

import java.util.Comparator;

/**
 * Orders items by ascending position.
 */
public final class ItemInfoComparator implements Comparator<ViewPager.ItemInfo> {
    @Override // java.util.Comparator
    public int compare(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
