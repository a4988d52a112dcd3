/*
 * This runner asserts nothing; it only prints and saves what start-up reaches. Any support-library
 * AlertDialog the splash shows is confirmed, the storage permissions are granted on the shadow
 * application, and the grant is reported to the activity's callback. The clock then advances, and
 * if the splash started another activity, that activity is built from the recorded intent. The
 * current activity's window is walked for visible buttons and drawn into a bitmap.
 */
package com.galsarix.doteenpanchpluslite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the Android host's part under Robolectric. Starts the launcher activity the
 * manifest names, answers the storage-permission dialog as a user granting it would, lets the
 * clock run to the next screen, prints it with its visible buttons and writes target/&lt;screen&gt;.png.
 * Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenGame.class).setup().get();
        Object dialog = ShadowDialog.getLatestDialog();
        // Only the androidx AlertDialog is answered, and BUTTON_POSITIVE comes from
        // DialogInterface, so the android.app constant fits this class too.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling lets whatever the click posted run before the grant.
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric shows no system permission prompt, so the grant is set on the shadow
            // application and the activity's result callback is then called directly.
            shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            splash.onRequestPermissionsResult(2500, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Three seconds of simulated time let the splash move on to its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            // The activity is built from the recorded intent, so its extras arrive as in a real
            // launch, and setup takes it through create, start and resume until it is visible.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        StringBuilder buttons = new StringBuilder();
        // The decor view is the window's root, so both the walk and the picture cover the whole
        // window.
        View root = screen.getWindow().getDecorView();
        listButtons(root, buttons);
        System.out.println("Showing: " + screen.getClass().getSimpleName() + "\nButtons:" + buttons);
        // The size comes from the root's last layout, and a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        String file = "target/" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private static void listButtons(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there for both
        // INVISIBLE and GONE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses of Button, such as CheckBox, are printed as well.
        if (view instanceof Button) out.append(" [").append(((Button) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
