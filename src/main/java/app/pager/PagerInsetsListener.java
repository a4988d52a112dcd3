/*
 * Spreads window insets across a ViewPager's children. The pager's own handling runs first, then
 * the remaining insets go to each child. The result reports, per side, the smallest inset any
 * child left unconsumed, so the pager consumes only what every child consumed.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    /**
     * Reused across calls rather than allocated each time; it holds the running per-side minimum.
     */
    public final Rect insetsRect;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insetsRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Once the view's own handling has consumed the insets, the children are not visited.
        if (applied.isConsumed()) {
            return applied;
        }
        // Starting from the applied values means a pager with no children returns the insets
        // unchanged.
        Rect insets = this.insetsRect;
        insets.left = applied.getSystemWindowInsetLeft();
        insets.top = applied.getSystemWindowInsetTop();
        insets.right = applied.getSystemWindowInsetRight();
        insets.bottom = applied.getSystemWindowInsetBottom();

        int count = this.pager.getChildCount();
        for (int i = 0; i < count; ++i) {
            // Every child gets the same insets; keep the smallest value left per side.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
            // With top 24 applied, a child that consumes it (leaving 0) and one that does not
            // (leaving 24) give a result top of 0.
            insets.left = Math.min(childInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(childInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(childInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insets.bottom);
        }

        return applied.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
