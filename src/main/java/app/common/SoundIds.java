/*
 * Raw sound resource ids, read by SoundManager to load its four effects.
 */
package app.common;

import com.galsarix.doteenpanchpluslite.R;

public final class SoundIds {
    public static final int sound_buttonclick = R.raw.sound_buttonclick;
    public static final int sound_carddistibute = R.raw.sound_carddistibute;
    public static final int sound_cardthrow = R.raw.sound_cardthrow;
    public static final int sound_winnerhand = R.raw.sound_winnerhand;
}
