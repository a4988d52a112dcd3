/*
 * Copies a layout's measured size into AppStyle's shared screen fields, run as a Runnable after
 * layout.
 */
package app.common;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AppStyle;

public final class ScreenSizeInitializer implements Runnable {
    public final Activity activity;
    public final FrameLayout layout;

    public ScreenSizeInitializer(Activity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * A view has width and height 0 until it has been laid out, so this must run after the layout
     * pass, for example when posted to the layout.
     */
    @Override
    public void run() {
        AppStyle.screenWidth = layout.getWidth();
        AppStyle.screenHeight = layout.getHeight();
    }
}
