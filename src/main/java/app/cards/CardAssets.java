/*
 * Holds the fixed tables that turn card codes (a suit letter, a dash, a rank) into drawable
 * resources, and computes the on-screen card size. Each code array lines up by index with its
 * image array. CardView finds a card's image by locating its code string in one array and reading
 * the same position in the other. The two deck arrays list 30 codes each, with no 7 codes for
 * clubs or diamonds.
 */
package app.cards;

import app.ads.AppStyle;

import com.galsarix.doteenpanchpluslite.R;

public class CardAssets
{
    public static final String[] standardCardCodes =
    {
            "s-14", "s-7", "s-8", "s-9", "s-10", "s-11", "s-12", "s-13",
            "h-14", "h-7", "h-8", "h-9", "h-10", "h-11", "h-12", "h-13",
            "c-14", "c-8", "c-9", "c-10", "c-11", "c-12", "c-13",
            "d-14", "d-8", "d-9", "d-10", "d-11", "d-12", "d-13"
    };

    /**
     * Differs from standardCardCodes only at positions 1 and 9, where s-15 and h-16 replace s-7
     * and h-7; through cardImages they still show the s1_7 and h1_7 drawables.
     */
    public static final String[] extendedCardCodes =
            {
                    "s-14", "s-15", "s-8", "s-9", "s-10", "s-11", "s-12", "s-13",
                    "h-14", "h-16", "h-8", "h-9", "h-10", "h-11", "h-12", "h-13",
                    "c-14", "c-8", "c-9", "c-10", "c-11", "c-12", "c-13",
                    "d-14", "d-8", "d-9", "d-10", "d-11", "d-12", "d-13"
            };

    /**
     * Matched by position with centerCardImages; CardView.updateCenterImage uses this pair in
     * DO_TEEN_PANCH mode and the seven-eight pair otherwise.
     */
    public static final String[] centerCardCodes =
    {
            "s-2","s-3","s-5"
    };

    public static final int[] centerCardImages =
            {
                    R.drawable.s1_2,R.drawable.s1_3,R.drawable.s1_5
            };


    public static final String[] sevenEightCardCodes =
            {
                    "s-7","s-8"
            };

    public static final int[] sevenEightCardImages =
            {
                    R.drawable.s1_7,R.drawable.s1_8
            };



    // Same order as the card code arrays above
    public static final int[] cardImages =
            {

                    R.drawable.s1_1, R.drawable.s1_7, R.drawable.s1_8, R.drawable.s1_9, R.drawable.s1_10, R.drawable.s1_11, R.drawable.s1_12, R.drawable.s1_13,
                    R.drawable.h1_1, R.drawable.h1_7, R.drawable.h1_8, R.drawable.h1_9, R.drawable.h1_10, R.drawable.h1_11, R.drawable.h1_12, R.drawable.h1_13,
                    R.drawable.c1_1, R.drawable.c1_8, R.drawable.c1_9, R.drawable.c1_10, R.drawable.c1_11, R.drawable.c1_12, R.drawable.c1_13,
                    R.drawable.d1_1, R.drawable.d1_8, R.drawable.d1_9, R.drawable.d1_10, R.drawable.d1_11, R.drawable.d1_12, R.drawable.d1_13

            };



    public static final String TAG= CardAssets.class.getSimpleName();

    // Returns {width, height}; the width is 0.6825 of the height
    public static int[] getCardSize(float scale)
    {
        // Example: if AppStyle.scale(100) gives 200 and scale is 1.0, h is 200 and the width is
        // 136, because the int cast truncates 136.5.
        int h = (int)(AppStyle.scale(100)*scale);
        int[] dim = new int[]{(int)((h) * 0.6825f), h};
        new StringBuilder("getCardSize: ").append(String.format("[X=%d,Y=%d]",dim[0],dim[1]));
        return dim;
    }
}
