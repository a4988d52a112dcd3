/*
 * Rebuilds a panel of card thumbnails from a list. It clears the panel, adds one fixed-size
 * ImageView per card, and fades the panel in when animationsEnabled is set.
 */
package app.cards.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import app.cards.CardAssets;
import app.cards.CardView;

/**
 * Fills the remaining-cards panel with a small image of each card still held, in the order of the
 * list.
 */
public class AnimationHelper {
    /**
     * When set, the panel fades in after each refresh. PlayingScreen turns it off.
     */
    public static boolean animationsEnabled = true;

    public static void animateLayout(View layout, ArrayList<CardView> cards) {
        // A layout that is not a ViewGroup is left as it is.
        if (!(layout instanceof ViewGroup)) {
            return;
        }
        ViewGroup panel = (ViewGroup) layout;
        // Views are removed before the null check, so a null list leaves the panel empty.
        panel.removeAllViews();
        if (cards == null) {
            return;
        }
        // Each card is shown at 40% of the table card size.
        int[] size = CardAssets.getCardSize(0.4f);
        for (CardView card : cards) {
            ImageView cardImage = new ImageView(panel.getContext());
            cardImage.setImageResource(card.getImageInt());
            cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // size[0] is used as the width and size[1] as the height.
            panel.addView(cardImage, new ViewGroup.LayoutParams(size[0], size[1]));
        }
        if (animationsEnabled) {
            // Alpha is set to 0 before the animation so that every refresh starts fully
            // transparent and fades to opaque over 200 ms.
            panel.setAlpha(0f);
            panel.animate().alpha(1f).setDuration(200);
        }
    }
}
