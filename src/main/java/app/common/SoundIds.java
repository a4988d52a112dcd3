package app.common;

/**
 * Raw resource ids passed to SoundPool.load in SoundManager.
 */
public final class SoundIds {
    public static final int sound_buttonclick = 2131427328;
    public static final int sound_carddistibute = 2131427329;
    public static final int sound_cardthrow = 2131427330;
    public static final int sound_winnerhand = 2131427331;
}
