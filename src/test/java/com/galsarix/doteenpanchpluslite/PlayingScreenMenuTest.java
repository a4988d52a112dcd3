/*
 * Drives a real game screen under Robolectric with the main looper paused, so play moves only when
 * Screens advances it. The first test turns off every menu switch and checks that the preferences,
 * the screen fields and the Analytics log follow. It then plays on to show the switches take
 * effect, and starts a second game to show they are read back. The second test opens each side
 * panel in turn, and the third follows the shared banner view as the menu opens and closes.
 */
package com.galsarix.doteenpanchpluslite;

import static com.galsarix.doteenpanchpluslite.Screens.usersTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;
import java.util.stream.Collectors;

import app.ads.AppStyle;
import app.cards.GameState;
import app.cards.config.GameConfig;
import app.common.PrefsHelper;
import app.common.SoundIds;
import app.common.SoundManager;
import app.game.CardTable;

/** The options menu, the panels and the ad and analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayingScreenMenuTest {

    @Before
    public void setUp() {
        // GameState and GameConfig live in static instances, so clearing them makes each test
        // build its own game instead of reusing one an earlier test left behind.
        GameState.instance = null;
        GameConfig.instance = null;
    }

    @Test
    public void menuSettingsActAreStoredAndReadBackByTheNextGame() {
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // Drops any vibration recorded during start-up, so the reading below comes from play after
        // this point.
        ShadowVibrator.reset();
        // The shadow records every resource the SoundManager's pool plays. The same shadow is
        // cleared and reused after the menu closes to check for silence.
        ShadowSoundPool sounds = shadowOf(SoundManager.getInstance(game).pool);
        Screens.playUntil(game, () -> usersTurn(game));
        // With nothing stored yet, the user's turn is expected to vibrate for 250 ms and dealing
        // is expected to play the distribute sound.
        assertEquals("vibration on by default", 250, shadowOf(vibrator(game)).getMilliseconds());
        assertTrue("sound on by default", sounds.wasResourcePlayed(SoundIds.sound_carddistibute));

        // In this screen btnBack opens the menu instead of leaving, and it hides itself while the
        // menu is shown.
        Screens.tap(game, R.id.btnBack);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutMenu).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.btnBack).getVisibility());
        // The menu must sit at or above the panel checkboxes in Z order, so those buttons cannot
        // be tapped through it.
        assertTrue("the menu covers the panel buttons",
                game.findViewById(R.id.cbRoundInfo).getZ() <= game.findViewById(R.id.layoutMenu).getZ());
        assertTrue(checked(game, R.id.rbSound) && checked(game, R.id.rbVibration));
        assertTrue(checked(game, R.id.rbSpeedMedium) && checked(game, R.id.rbTableColorGreen));
        Screens.tap(game, R.id.rbSound);
        Screens.tap(game, R.id.rbVibration);
        // The reads pass true as the default, so this passes only if false was actually written
        // for both keys.
        assertFalse(PrefsHelper.getBoolean("SoundsPref", true) || PrefsHelper.getBoolean("VibrationPref", true));
        Screens.tap(game, R.id.rbSpeedFast);
        // Fast and slow set the animation scale to 0.6 and 1.2. Only the last choice, slow, is
        // expected under GameSpeed and in the speed label.
        assertEquals(0.6f, game.animationScale, 0);
        Screens.tap(game, R.id.rbSpeedSlow);
        assertEquals(1.2f, game.animationScale, 0);
        assertEquals(1.2f, PrefsHelper.getFloat("GameSpeed", 0), 0);
        assertEquals("GAME SPEED(SLOW)", text(game, R.id.tvTextGameSpeed));
        Screens.tap(game, R.id.rbTableColorRed);
        // Red is stored as colour index 0 and also swaps the table background drawable at once.
        assertEquals(0, PrefsHelper.getInt("TableColor", -1));
        assertEquals(R.drawable.b_red, background(game));

        Screens.tap(game, R.id.btnFeedBack);
        // getNextStartedActivity removes the intent it returns, so the call after the privacy tap
        // sees that tap's intent.
        Intent mail = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(game.getString(R.string.appTitle)));
        Screens.tap(game, R.id.btnPrivacyPolicy);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
        // Ad and round events are logged on their own timing, so they are filtered out. What
        // remains is the menu events in tap order. The colour change adds no entry.
        assertEquals(List.of("SOUNDS {VALUE=OFF}", "VIBRATION {VALUE=OFF}", "GAME PLAY SPEED {VALUE=FAST}",
                "GAME PLAY SPEED {VALUE=SLOW}", "FEEDBACK CLICKED {}", "PRIVACY & POLICY CLICKED {}"),
                analytics().stream().filter(e -> !e.startsWith("Advertisement") && !e.startsWith("Round"))
                        .collect(Collectors.toList()));

        Screens.tap(game, R.id.ivCloseMenu);
        assertEquals(View.GONE, game.findViewById(R.id.layoutMenu).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnBack).getVisibility());
        // the switches act: the next turns play no sound and the user's turn does not vibrate
        ShadowVibrator.reset();
        sounds.clearPlayed();
        // Waits for at least one more hand in the centre history and the user's next turn, so both
        // card play and the user's turn happen with the switches off.
        int hands = CardTable.centerCardsHistory.entries.size();
        Screens.playUntil(game, () -> CardTable.centerCardsHistory.entries.size() > hands && usersTurn(game));
        assertEquals(0, shadowOf(vibrator(game)).getMilliseconds());
        // Checks four game sounds, the button click among them.
        for (int sound : new int[] {SoundIds.sound_buttonclick, SoundIds.sound_carddistibute, SoundIds.sound_cardthrow, SoundIds.sound_winnerhand}) {
            assertFalse(sounds.wasResourcePlayed(sound));
        }

        Screens.tap(game, R.id.btnBack);
        Screens.tap(game, R.id.btnLeavePlaying);
        assertTrue(game.isFinishing());
        // A game of the other mode is expected to start with every option exactly as stored by the
        // first game.
        PlayingScreen next = Screens.newGame(Screens.home(), R.id.rbSevenEight);
        assertEquals(1.2f, next.animationScale, 0);
        assertFalse(checked(next, R.id.rbSound) || checked(next, R.id.rbVibration));
        assertTrue(checked(next, R.id.rbSpeedSlow) && checked(next, R.id.rbTableColorRed));
        assertEquals(R.drawable.b_red, background(next));
    }

    @Test
    public void panelsShowHistoryRemainingCardsRoundInfoAndAViewOnlyScoreCard() {
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // Two hands in the history with the user to play gives the history pager exactly two
        // pages.
        Screens.playUntil(game, () -> CardTable.centerCardsHistory.entries.size() == 2 && usersTurn(game));

        Screens.tap(game, R.id.cbCenterCardHistory);
        assertEquals(View.VISIBLE, game.findViewById(R.id.frmHistory).getVisibility());
        ViewPager pager = game.findViewById(R.id.viewpagerHistory);
        assertEquals(2, pager.getAdapter().getCount());
        // Pager items are zero-based, so item 1 is the second and latest hand.
        assertEquals("the last hand is shown", 1, pager.getCurrentItem());
        Screens.tap(game, R.id.cbCenterCardHistory);
        assertEquals(View.GONE, game.findViewById(R.id.frmHistory).getVisibility());

        Screens.tap(game, R.id.cbRemainingCardHistory);
        ViewGroup remaining = game.findViewById(R.id.layoutRemainingCards);
        assertEquals(View.VISIBLE, remaining.getVisibility());
        // One child view per card still held. The check is repeated after a third hand to show the
        // panel is rebuilt, not frozen at opening.
        assertEquals(game.getAllPlayerCards().size(), remaining.getChildCount());
        Screens.playUntil(game, () -> CardTable.centerCardsHistory.entries.size() == 3);
        assertEquals("refreshed after each turn", game.getAllPlayerCards().size(), remaining.getChildCount());

        Screens.tap(game, R.id.cbRoundInfo);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutRoundInfo).getVisibility());
        // With this mode and the default options, the panel is expected to show three players,
        // three rounds, sevens lower and round 1.
        assertEquals("Total Players :- 3", text(game, R.id.tvTotalPlayers));
        assertEquals("Total Round :- 3", text(game, R.id.tvTotalRounds));
        assertEquals("Trump is :- " + GameState.getInstance().trumpCardSuit.getTitle(), text(game, R.id.tvTrumpIs));
        assertEquals("Seven's are :- Lower", text(game, R.id.tvSevensHigherIs));
        assertEquals("Current Round :- 1", text(game, R.id.tvCurrentRound));

        // Kept so the next assertions can show that opening the score card mid-round leaves the
        // save unchanged.
        String saved = PrefsHelper.getString("ResumeGameData", null);
        Screens.tap(game, R.id.btnOpenScoreCard);
        ScoreBoardActivity card = Screens.next(game, ScoreBoardActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnClose).getVisibility());
        // Opened from the game, the board is view-only: it shows Close and hides the bottom button
        // bar.
        assertEquals(View.GONE, card.findViewById(R.id.llBottomButtons).getVisibility());
        assertEquals("a look saves no phase", saved, PrefsHelper.getString("ResumeGameData", null));
        Screens.tap(card, R.id.btnClose);
        Screens.back(game, card);
        Screens.playUntil(game, () -> CardTable.centerCardsHistory.entries.size() == 4);
        // Two more hands pass without any activity starting, so the look did not end the round.
        assertNull("the round goes on", shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void bannerGoesWithTheMenuAndAnalyticsLogsTheAdAndGame() {
        // These options show up below in the round-info analytics event.
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbSevenEight, R.id.rbSevensHigher, R.id.rbRoundsSix);
        // Gives 100 ms of looper time for the banner to load and attach.
        Screens.idle(100);
        ViewGroup container = game.findViewById(R.id.frmBannerAdContainer);
        // AppStyle.bannerView is a static view that is moved into this screen's container.
        assertSame(container, AppStyle.bannerView.getParent());
        assertEquals(List.of("Round Played Info {Total Rounds=6, Game Mode=SevenEight, Seven's Higher=HIGHER}",
                "Advertisement Data {PROVIDER=ADMOB-BANNER, CALLBACK=onAdLoaded}"), analytics());

        Screens.tap(game, R.id.btnBack);
        // Opening the menu detaches the banner and leaves the container empty.
        assertNull(AppStyle.bannerView.getParent());
        assertEquals(0, container.getChildCount());
        Screens.tap(game, R.id.ivCloseMenu);
        assertSame(container, AppStyle.bannerView.getParent());
        // Closing the menu reattaches the banner and loads it again, so onAdLoaded is logged a
        // second time.
        assertEquals("a fresh load is logged", 2, analytics().stream().filter(e -> e.contains("onAdLoaded")).count());
    }


    private static boolean checked(PlayingScreen game, int id) {
        // Radio buttons and check boxes both implement Checkable, so one cast covers every menu
        // option.
        return ((Checkable) game.findViewById(id)).isChecked();
    }

    private static String text(PlayingScreen game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static int background(PlayingScreen game) {
        // Returns the resource id that Robolectric's drawable shadow says the background was
        // created from.
        return shadowOf(game.findViewById(R.id.ivBackGround).getBackground()).getCreatedFromResId();
    }

    private static Vibrator vibrator(PlayingScreen game) {
        // Its shadow remembers the duration of the last vibration.
        return game.getApplicationContext().getSystemService(Vibrator.class);
    }

    private static List<String> analytics() {
        // Messages logged under the Analytics tag, in the order they were logged. ShadowLog keeps
        // them for the whole test.
        return ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
