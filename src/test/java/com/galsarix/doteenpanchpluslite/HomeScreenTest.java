/*
 * These Robolectric tests drive the home screen and the screens it opens the way a user would.
 * They use the Screens helper to open activities, tap views and advance the paused main looper,
 * and they call activity lifecycle methods by hand where a host would. State carries between tests
 * only through static fields and preferences. setUp clears the GameState singleton and the
 * click-debounce time so every test starts from a fresh game and an open click window.
 */
package com.galsarix.doteenpanchpluslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

import app.cards.GameState;
import app.cards.GameType;
import app.cards.RoundLimit;
import app.cards.UserSeat;
import app.common.BaseActivity;
import app.common.DialogHelper;
import app.common.PrefsHelper;
import app.common.RateListener;
import app.common.SoundIds;
import app.common.SoundManager;
import app.game.CardTable;
import ui.GameSelectDialog;
import ui.PopupDialog;
import ui.StatisticsPopup;

/** The home screen's jobs, each run through the real screens as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {

    @Before
    public void setUp() {
        GameState.instance = null;
        // lastClickTime is static, and resetting it to 0 lets the first tap of each test pass the
        // debounce whenever the previous test clicked.
        BaseActivity.lastClickTime = 0;
    }

    @Test
    public void firstStartAsksNameOnceAndSeatTapRenames() {
        // On a clean start, opening home shows the name dialog and sets the NamePopUpShown flag at
        // once, before anything is saved.
        HomeScreen home = Screens.home();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupDialog && popup.isShowing());
        assertTrue(PrefsHelper.getBoolean("NamePopUpShown", false));
        ((EditText) popup.findViewById(R.id.etUserName)).setText("  Asha ");
        // The surrounding spaces are trimmed before storing, so only the bare name reaches
        // UserName.
        popup.findViewById(R.id.btnSaveName).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Asha", PrefsHelper.getString("UserName", null));

        // A second home screen finds the flag already set and shows no new dialog, so the latest
        // dialog is still the first one.
        Screens.home();
        assertSame("asked only once", popup, ShadowDialog.getLatestDialog());

        PlayingScreen game = Screens.newGame(home);
        // Three seconds of simulated time let the table's delayed setup run before the seats are
        // read.
        Screens.idle(3000);
        assertEquals("3 players by default", 3, CardTable.userManager.userDataMap.size());
        assertEquals("Asha", name(game));
        // A tap on the bottom seat opens the dialog from the table, so saving also changes the
        // name shown at the table, which is checked after the second save.
        Screens.tap(game, R.id.clContainerUserBottom);
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupDialog && popup.isShowing());
        assertEquals("Asha", ((EditText) popup.findViewById(R.id.etUserName)).getText().toString());
        ((EditText) popup.findViewById(R.id.etUserName)).setText("");
        // An empty field is saved, and both the stored name and the seat keep their old value.
        popup.findViewById(R.id.btnSaveName).performClick();
        assertEquals("an empty name keeps the stored one", "Asha", PrefsHelper.getString("UserName", null));
        Screens.tap(game, R.id.clContainerUserBottom);
        popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.etUserName)).setText("Ravi");
        popup.findViewById(R.id.btnSaveName).performClick();
        assertEquals("Ravi", PrefsHelper.getString("UserName", null));
        assertEquals("Ravi", name(game));
    }

    /**
     * The on-screen bottom label must match the model's name before the name is returned, so each
     * call checks both the view and userDataMap.
     */
    private static String name(PlayingScreen game) {
        assertEquals(((TextView) game.findViewById(R.id.tvUserNameBottom)).getText().toString(),
                CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).getUserName());
        return CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).getUserName();
    }

    @Test
    public void newGameOpensPlayingScreenInTheChosenMode() {
        // A stale round number is set first, and starting a new game must bring it back to 1.
        GameState.getInstance().currentRoundNumber = 4;
        // The extra ids choose two-player mode, six rounds and high sevens, as the assertions
        // below confirm.
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbSevenEight, R.id.rbRoundsSix, R.id.rbSevensHigher);
        GameState state = GameState.getInstance();
        assertEquals(GameType.SEVEN_EIGHT, state.gameMode);
        assertEquals(RoundLimit.SIX, state.totalRounds);
        assertTrue(state.sevenIsHigher);
        assertEquals(1, state.currentRoundNumber);
        assertEquals(2, CardTable.userManager.userDataMap.size());
        // ShadowLog captures android.util.Log output, so the analytics event is found through its
        // log tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("Round Played Info")));
        // A minute of simulated time lets the table's scheduled play run on, and the screen must
        // still be open afterwards.
        Screens.idle(60_000);
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameSelectCloseGivesTheButtonsBack() {
        HomeScreen home = Screens.home();
        Screens.tap(home, R.id.btnStartGame);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameSelectDialog);
        assertFalse(home.findViewById(R.id.btnStartGame).isClickable());
        dialog.findViewById(R.id.btnClose).performClick();
        // The looper is paused, so anything the close posts runs only when it is idled here.
        Screens.idle(10);
        assertFalse(dialog.isShowing());
        assertTrue(home.findViewById(R.id.btnStartGame).isClickable());
        assertFalse("no saved game: resume stays off", home.findViewById(R.id.btnRestartGame).isClickable());
        // No activity was started, so closing the dialog does not begin a game.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The button follows the save each time the home screen comes back; a new process resumes. */
    @Test
    public void resumeFollowsSavedGameAndRestoresIt() {
        HomeScreen home = Screens.home();
        View resume = home.findViewById(R.id.btnRestartGame);
        assertEquals(View.GONE, resume.getVisibility());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        PlayingScreen game = Screens.newGame(home, R.id.rbSevenEight, R.id.rbRoundsNine);
        // The lifecycle is driven by hand: home is paused when the game covers it and resumed
        // after the game is destroyed, and that resume is when the button follows the save.
        host.callActivityOnPause(home);
        Screens.idle(5_000);
        // Back and then Leave quit the game and leave a saved game behind, which the visible
        // resume button then shows.
        Screens.tap(game, R.id.btnBack);
        Screens.tap(game, R.id.btnLeavePlaying);
        host.callActivityOnPause(game);
        host.callActivityOnStop(game);
        host.callActivityOnDestroy(game);
        host.callActivityOnResume(home);
        assertEquals(View.VISIBLE, resume.getVisibility());
        assertTrue(resume.isClickable());
        Screens.idle(2000);
        // The round and trump are read from the live state before it is wiped, so the restored
        // state can be compared with what was saved.
        int round = GameState.getInstance().currentRoundNumber;
        Object trump = GameState.getInstance().trumpCardSuit;
        // the process ends: only the saved game is left
        GameState.instance = null;
        CardTable.userManager = null;

        Screens.tap(home, R.id.btnRestartGame);
        // The resume tap starts PlayingScreen with a true "Resume" extra, and the activity is then
        // created from that intent.
        assertTrue(shadowOf(home).peekNextStartedActivity().getBooleanExtra("Resume", false));
        game = Screens.next(home, PlayingScreen.class);
        GameState state = GameState.getInstance();
        assertEquals(GameType.SEVEN_EIGHT, state.gameMode);
        assertEquals(RoundLimit.NINE, state.totalRounds);
        assertEquals(round, state.currentRoundNumber);
        assertEquals(trump, state.trumpCardSuit);
        assertEquals(2, CardTable.userManager.userDataMap.size());
    }

    @Test
    public void howToPlayListsNumberedRulesAndCloseReturns() {
        HomeScreen home = Screens.home();
        Screens.tap(home, R.id.btnHowToPlay);
        HelpScreen help = Screens.next(home, HelpScreen.class);
        ListView list = help.findViewById(R.id.list_view);
        // The list has 13 rows, and the last one, at position 12, is labelled "13.", so numbering
        // starts at one.
        assertEquals(13, list.getAdapter().getCount());
        View row = list.getAdapter().getView(12, null, list);
        assertEquals("13.", ((TextView) row.findViewById(R.id.tvPositionIndex)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvDescription)).getText().toString().startsWith("The player who's withdrawing"));
        Screens.tap(help, R.id.btnClose);
        // Close finishes the help activity instead of starting home again.
        assertTrue(help.isFinishing());
    }

    @Test
    public void statisticsShowsCountersAndResetsOnlyWhenConfirmed() {
        // The counters are seeded before home opens, so the popup reads these values.
        PrefsHelper.putInt("TotalGamesPlayed", 8);
        PrefsHelper.putInt("TotalGamesWon", 3);
        PrefsHelper.putFloat("UserGameLevel", 2.5f);
        HomeScreen home = Screens.home();
        Dialog stats = openStats(home);
        assertEquals("Games Played : 8", text(stats, R.id.tvTotalGamePlayed));
        assertEquals("Games Won : 3", text(stats, R.id.tvTotalGameWon));
        // 3 of 8 games is 37.50%, shown with two decimals, and the level 2.5 shows as 2.50 in the
        // same way.
        assertEquals("Success Ratio : 37.50%", text(stats, R.id.tvSuccessRatio));
        assertEquals("Level : 2.50", text(stats, R.id.tvUserGameLevel));

        stats.findViewById(R.id.btnResetStatistics).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the confirmation without touching the counters.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertEquals(8, PrefsHelper.getInt("TotalGamesPlayed", -1));
        stats.findViewById(R.id.btnResetStatistics).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button resets the statistics, which is checked by reopening the popup
        // below.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertFalse(confirm.isShowing());
        stats.findViewById(R.id.btnClose).performClick();
        assertFalse(stats.isShowing());

        stats = openStats(home);
        assertEquals("Games Played : 0", text(stats, R.id.tvTotalGamePlayed));
        assertEquals("Games Won : 0", text(stats, R.id.tvTotalGameWon));
        assertEquals("no games: no division by zero", "Success Ratio : 0.00%", text(stats, R.id.tvSuccessRatio));
        // After the reset the level returns to 1.00, not 0.
        assertEquals("Level : 1.00", text(stats, R.id.tvUserGameLevel));
    }

    private static Dialog openStats(HomeScreen home) {
        Screens.tap(home, R.id.btnStatistics);
        Dialog stats = ShadowDialog.getLatestDialog();
        assertTrue(stats instanceof StatisticsPopup && stats.isShowing());
        return stats;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rateOpensStorePage() {
        HomeScreen home = Screens.home();
        Screens.tap(home, R.id.btnRate);
        // Without checkActivities, Robolectric does not require a handler for the intent, so the
        // store intent is recorded as started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), intent.getDataString());
    }

    @Test
    public void ratePromptTellsTheListenerTheUsersChoice() {
        HomeScreen home = Screens.home();
        List<String> heard = new ArrayList<>();
        RateListener listener = new RateListener() {
            @Override
            public void onRateNow() {
                heard.add("now");
            }

            @Override
            public void onRateLater() {
                heard.add("later");
            }
        };
        // The loop opens the prompt twice, answering the negative button and then the positive
        // one, and idles after each click so its posted work runs.
        PrefsHelper.putInt("RateUsCount", 5);
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            DialogHelper.openRateDialog(home, R.mipmap.ic_launcher, "Game", home.getPackageName(), false, listener);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            Screens.idle(10);
        }
        assertEquals("NO, then RATE NOW", List.of("later", "now"), heard);
        // Rate now also launches the store page, with the same URI as the home screen's rate
        // button.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void clickSoundFollowsTheRinger() {
        HomeScreen home = Screens.home();
        AudioManager audio = home.getSystemService(AudioManager.class);
        // The SoundManager singleton's pool is shadowed, which records which sound resources were
        // played.
        ShadowSoundPool sounds = shadowOf(SoundManager.getInstance(home).pool);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Earlier plays are cleared so only this tap counts.
        sounds.clearPlayed();
        Screens.tap(home, R.id.btnRate);
        assertFalse(sounds.wasResourcePlayed(SoundIds.sound_buttonclick));
        // The same tap plays the click only once the ringer is normal, so the ringer mode is read
        // at each click.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Screens.tap(home, R.id.btnRate);
        assertTrue(sounds.wasResourcePlayed(SoundIds.sound_buttonclick));
    }

    @Test
    public void rateFallsBackToWebPageWithoutStore() {
        HomeScreen home = Screens.home();
        // With checkActivities on, a start fails unless a handler is registered for it.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this web intent gets a handler, so the store intent fails the check and the rate
        // tap falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        Screens.tap(home, R.id.btnRate);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void appInfoToggleAndBackgroundCycle() {
        HomeScreen home = Screens.home();
        View info = home.findViewById(R.id.layoutAppInfo);
        assertEquals(View.GONE, info.getVisibility());
        // Clicking the checkbox toggles it, and its listener shows the info panel; a second click
        // hides it again.
        home.findViewById(R.id.cbAppInfo).performClick();
        assertTrue(((CheckBox) home.findViewById(R.id.cbAppInfo)).isChecked());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(home.getString(R.string.appTitle), ((TextView) info.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Version : 1.0.0", ((TextView) info.findViewById(R.id.tvVersionName)).getText().toString());
        assertEquals("Developed By : " + home.getString(R.string.developerName),
                ((TextView) info.findViewById(R.id.tvDeveloperName)).getText().toString());
        home.findViewById(R.id.cbAppInfo).performClick();
        assertEquals(View.GONE, info.getVisibility());

        View back = home.findViewById(R.id.homeScreenBack);
        // Each tap moves the background to the next drawable, and after blue it wraps back to
        // green.
        int[] order = {R.drawable.b_green, R.drawable.b_purple, R.drawable.b_red, R.drawable.b_blue, R.drawable.b_green};
        Drawable.ConstantState before = back.getBackground().getConstantState();
        for (int drawable : order) {
            Screens.tap(home, R.id.homeScreenBack);
            Drawable.ConstantState now = back.getBackground().getConstantState();
            assertNotSame(before, now);
            // Drawables loaded from the same resource share one ConstantState, so assertSame tells
            // which drawable is showing.
            assertSame(home.getDrawable(drawable).getConstantState(), now);
            before = now;
        }
    }

    @Test
    public void backClosesAppAndQuickClicksAreIgnored() {
        HomeScreen home = Screens.home();
        // This count is the baseline, because opening home may already show dialogs.
        int shown = ShadowDialog.getShownDialogs().size();
        // A zero time lets the first click pass, and the accepted click stores its own time.
        BaseActivity.lastClickTime = 0;
        home.findViewById(R.id.btnStatistics).performClick();
        long accepted = BaseActivity.lastClickTime;
        assertTrue(accepted > 0);
        // Instead of waiting, the stored time is moved back 1000 ms, and since 1000 is less than
        // 1250 the next click is dropped.
        BaseActivity.lastClickTime -= 1000;
        home.findViewById(R.id.btnStatistics).performClick();
        assertEquals("a tap within 1250 ms is ignored", shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("and does not restart the window", accepted - 1000, BaseActivity.lastClickTime);
        // Another 300 ms makes it 1300 ms since the accepted click, which is past 1250, so this
        // tap opens a second popup.
        BaseActivity.lastClickTime -= 300;
        home.findViewById(R.id.btnStatistics).performClick();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());

        // A full down and up pair is sent, as a real key press would deliver it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
