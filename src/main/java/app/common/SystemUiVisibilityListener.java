/*
 * Restores the immersive flags when the system bars appear. BaseActivity installs it on the decor
 * view with the flags it built, and the activity argument is not kept.
 */
package app.common;

import android.view.View;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public final int visibilityFlags;

    public SystemUiVisibilityListener(BaseActivity baseActivity, View view, int flags) {
        this.view = view;
        this.visibilityFlags = flags;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared FULLSCREEN bit means the status bar has come back, for example after a swipe.
        // The stored flags are then applied to hide it again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(visibilityFlags);
        }
    }
}
