/*
 * Eases out with 1 + (x - 1)^5, so motion slows near the end: input 0.5 gives 1 - 0.03125 =
 * 0.96875.
 */
package app.pager;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return (t * t * t * t * t) + 1.0f;
    }
}
