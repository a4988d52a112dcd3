/*
 * Runs SplashScreenGame on Robolectric with the main looper paused and checks three starts: the
 * storage permission already granted, asked for and granted, and asked for and denied. AppStyle's
 * static screen size is zeroed before each test, so the splash has to measure it again.
 * askAndAnswer taps OK on the rationale dialog, then does the system's part by calling
 * onRequestPermissionsResult with the chosen answer.
 */
package com.galsarix.doteenpanchpluslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppStyle;

/** Launch: the splash screen sizes the layout and opens the home screen once storage may be used. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashScreenTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        // These are static and survive from one test to the next, so they are reset here to show
        // that each launch sets them itself.
        AppStyle.screenWidth = 0;
        AppStyle.screenHeight = 0;
    }

    @Test
    public void withPermissionOpensHomeAfterDelay() {
        // Granted before the activity is built, so no permission dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        SplashScreenGame splash = Robolectric.buildActivity(SplashScreenGame.class).setup().get();
        assertNull("no permission dialog", ShadowDialog.getLatestDialog());
        Screens.idle(100);
        // The width comes from MainLayout's measured width; at 1280 by 720, scale(100) returns 100
        // unchanged.
        assertEquals(splash.findViewById(R.id.MainLayout).getWidth(), AppStyle.screenWidth);
        assertEquals(1280, AppStyle.screenWidth);
        assertEquals(720, AppStyle.screenHeight);
        assertEquals(100, AppStyle.scale(100));
        Screens.idle(2300);
        // After 2.4 s in all nothing has started, and 100 ms later the home screen has, so the
        // delay falls between 2.4 and 2.5 s.
        assertNull("not before the delay", shadowOf(splash).peekNextStartedActivity());
        Screens.idle(100);
        HomeScreen home = Screens.next(splash, HomeScreen.class);
        assertTrue(splash.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutPermissionAsksAndGrantedOpensHome() {
        SplashScreenGame splash = askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertFalse(splash.isFinishing());
        // The same 2.5 s delay, counted from the grant.
        Screens.idle(2500);
        Screens.next(splash, HomeScreen.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutPermissionDeniedShowsToastAndCloses() {
        SplashScreenGame splash = askAndAnswer(PackageManager.PERMISSION_DENIED);
        // The toast text ends with a space, and the match is exact.
        assertEquals("Permission to write storage is not granted ", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        Screens.idle(3000);
        // Three seconds later nothing has started either, because the denied splash only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts without the permission, taps OK on the dialog and answers the request as the host. */
    private static SplashScreenGame askAndAnswer(int answer) {
        SplashScreenGame splash = Robolectric.buildActivity(SplashScreenGame.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("Permission Requirement", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Request code 2500 is checked here and used again for the answer below.
        assertEquals(2500, request.requestCode);
        assertEquals(WRITE, request.requestedPermissions[0]);
        // Robolectric records a permission request as a started intent with this action; consuming
        // it here leaves the queue free for the home screen's intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        Screens.idle(3000);
        assertNull("nothing opens before the answer", shadowOf(splash).peekNextStartedActivity());
        splash.onRequestPermissionsResult(2500, request.requestedPermissions, new int[]{answer});
        return splash;
    }
}
