package app.pager;

import androidx.viewpager.widget.ViewPager;

public class ScrollEndRunnable implements Runnable {
    public final ViewPager pager;

    public ScrollEndRunnable(ViewPager pager) {
        this.pager = pager;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The pager is set to idle (0) first, so populate runs with no scroll in progress.
        this.pager.setScrollState(0);
        this.pager.populate();
    }
}
