package app.game;

import android.animation.Animator;
import android.view.View;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

/**
 * Shows trumpBadge at full alpha while the animation runs. At the end it is set to half alpha
 * and given a new background, then the callback runs.
 */
public class CardFadeAnimatorListener implements Animator.AnimatorListener
{
    public final PlayingScreen screen;
    public final Callback callback;
    public CardFadeAnimatorListener(PlayingScreen screen, Callback then) {
        this.screen = screen;
        this.callback = then;
    }

    /**
     * Cancel does nothing here. Android still calls onAnimationEnd after a cancel, so the callback
     * runs then as well.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.screen.trumpBadge.setAlpha(0.5f);
        this.screen.trumpBadge.setBackgroundResource(R.drawable.circle_transparent_white_border);

        // The callback is optional and is skipped once the handler is null.
        if (this.callback != null) {
            var cb = this.callback;
            var ha = this.screen.handler;
            if (ha != null) {
                cb.onComplete();
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        this.screen.trumpBadge.setAlpha(1.0f);
        this.screen.trumpBadge.setVisibility(View.VISIBLE);
    }
}
