/*
 * Gives the theme and dialog style resource ids names in app.common, so screens and dialogs can
 * refer to them through these constants.
 */
package app.common;

import com.galsarix.doteenpanchpluslite.R;

/**
 * Style resource ids of the screens and dialogs.
 */
public final class StyleIds {
    public static final int Theme_TransparentOreo = R.style.Theme_TransparentOreo;
    public static final int Theme_AppCompat_Light_Dialog_Alert = R.style.Theme_AppCompat_Light_Dialog_Alert;
    public static final int Theme_MyCustomDialog = R.style.Theme_MyCustomDialog;
    /**
     * A window animation style (enter and exit animations), for WindowManager.LayoutParams.windowAnimations.
     */
    public static final int anim_dialog_translate_overshoot_right_to_left = R.style.anim_dialog_translate_overshoot_right_to_left;
}
