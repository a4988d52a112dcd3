/*
 * Exposes the white colour resource id under a constant of its own.
 */
package app.common;

import com.galsarix.doteenpanchpluslite.R;

/**
 * Colour resource ids.
 */
public final class ColorIds {
    public static final int colorWhite = R.color.colorWhite;
}
