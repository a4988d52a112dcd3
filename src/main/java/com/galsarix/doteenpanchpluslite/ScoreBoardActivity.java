/*
 * Builds the score board screen from the static score totals in CardTable and the game mode in
 * GameState, then closes it with a result code that tells the caller what to do next. onCreate
 * fills one row per active seat, the per-seat totals and the winner highlight, and wires the
 * buttons to listener objects that call back into the static helpers here. Every way out sets a
 * result through returnStartAction, finishPlaying or closePlaying, or calls the plain static
 * finish helper. The setResult paths then go through closeAndMaybeShowAd, which finishes first and
 * then may show an interstitial under a per-day count of five.
 */
package com.galsarix.doteenpanchpluslite;

import app.ads.AdCountStore;
import app.ads.AppStyle;
import app.ads.InterstitialAdManager;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;
import app.common.BaseActivity;
import app.common.PrefsHelper;
import app.game.CardTable;
import app.game.ScoreBoardClickListener;
import app.game.ScoreBoardExitListener;
import app.game.ScoreBoardHandler;
import app.game.ScoreBoardPlayListener;
import app.game.ScoreBoardTouchListener;
import app.game.ScoreItemRunnable;
import app.game.ScoreRowCallback;
import app.scheduling.PendingMessageHandler;
import app.scoring.PlayerViewHolder;
import app.scoring.ScoreCardAdapter;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import menu.GameAction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScoreBoardActivity extends BaseActivity
{
	private static final String SCORE_HANDLER_NAME = "ScoreHandler";
	/**
	 * Static, so it is reachable from outside while this screen is alive; onCreate sets it and
	 * onDestroy clears it.
	 */
	public static PendingMessageHandler scoreHandler;

	private static final String TAG = ScoreBoardActivity.class.getSimpleName();
	public RecyclerView scoreRecycler;
	/**
	 * LinkedHashMap keeps seats in insertion order: BOTTOM, RIGHT, then LEFT only in DO_TEEN_PANCH
	 * mode.
	 */
	public Map<UserSeat, PlayerViewHolder> userViews = new LinkedHashMap<>();
	public boolean fromButtonClick = false;
	public boolean endGame = false;
	public UserSeat winner = null;

	/**
	 * Empty body without a super call, so the back key does nothing and the screen closes only
	 * through its buttons.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cleared so the static reference no longer points at the handler bound to this destroyed
		// activity.
		scoreHandler = null;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_board);

		scoreHandler = new ScoreBoardHandler(this, this, SCORE_HANDLER_NAME);
		Intent intent = getIntent();
		if (intent != null)
		{
			// Each extra falls back to the field's current value (false) when it is absent.
			fromButtonClick = intent.getBooleanExtra("FromButtonClick", fromButtonClick);
			endGame = intent.getBooleanExtra("EndGame", endGame);
		}
		if (endGame)
		{
			// The first entry of the winners list is taken as the single winner for the analytics
			// event and all highlighting.
			winner = CardTable.scoreBoard.getWinnersBySeatIndexes().get(0);
			AnalyticsEvent event = new AnalyticsEvent("Game Completed");
			event.put("GameMode", GameState.getInstance().gameMode.getGameType());
			event.put("Winner", winner.ordinal());
			AnalyticsTracker.getInstance().track(event);
		}
		else
		{
			// A null winner means no seat is highlighted and the colour block further down is
			// skipped.
			winner = null;
		}
		userViews.put(UserSeat.BOTTOM,
				new PlayerViewHolder(findViewById(R.id.layoutUserContainerBottom)));
		userViews.put(UserSeat.RIGHT,
				new PlayerViewHolder(findViewById(R.id.layoutUserContainerRight)));
		// The LEFT seat gets a holder only in DO_TEEN_PANCH mode; in other modes its container is
		// hidden.
		if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
			userViews.put(UserSeat.LEFT,
					new PlayerViewHolder(findViewById(R.id.layoutUserContainerLeft)));
		else
			findViewById(R.id.layoutUserContainerLeft).setVisibility(View.GONE);

		// userViews.get(seat) is not null-checked, so every active seat must have a holder put
		// above.
		for (UserSeat seat : UserSeat.getActiveSeats())
		{
			userViews.get(seat).setName(
					CardTable.userManager.userDataMap.get(seat).getUserName().toUpperCase());
			// True for the winning seat only; with winner null every seat is set false.
			userViews.get(seat).setWinner(this, seat == winner);
		}

		// The adapter also receives the winner.
		ScoreCardAdapter adapter = new ScoreCardAdapter(this, CardTable.scoreBoard, winner);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		scoreRecycler = findViewById(R.id.recyclerViewScoreBoard);
		scoreRecycler.setLayoutManager(manager);
		scoreRecycler.setAdapter(adapter);

		// This local Handler shadows the static scoreHandler field, so the ScoreBoardHandler
		// assigned earlier stays in place.
		Handler scoreHandler = new Handler();
		// Runs the ScoreItemRunnable with the adapter one second (1_000 ms) after creation.
		scoreHandler.postDelayed(new ScoreItemRunnable(this, adapter), 1_000);


		((TextView) findViewById(R.id.tvUserTotalHandBottom))
				.setText(String.valueOf(CardTable.scoreBoard.totalHands[UserSeat.BOTTOM.ordinal()]));
		((TextView) findViewById(R.id.tvUserTotalTargetBottom))
				.setText(String.valueOf(CardTable.scoreBoard.totalTargets[UserSeat.BOTTOM.ordinal()]));
		((TextView) findViewById(R.id.tvUserTotalPointsBottom))
				.setText(String.valueOf(CardTable.scoreBoard.totalPoints[UserSeat.BOTTOM.ordinal()]));
		((TextView) findViewById(R.id.tvUserTotalHandRight))
				.setText(String.valueOf(CardTable.scoreBoard.totalHands[UserSeat.RIGHT.ordinal()]));
		((TextView) findViewById(R.id.tvUserTotalTargetRight))
				.setText(String.valueOf(CardTable.scoreBoard.totalTargets[UserSeat.RIGHT.ordinal()]));
		((TextView) findViewById(R.id.tvUserTotalPointsRight))
				.setText(String.valueOf(CardTable.scoreBoard.totalPoints[UserSeat.RIGHT.ordinal()]));
		// The totals arrays are indexed by seat ordinal; LEFT is filled only in the mode that
		// shows the LEFT seat.
		if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
		{
			((TextView) findViewById(R.id.tvUserTotalHandLeft))
					.setText(String.valueOf(CardTable.scoreBoard.totalHands[UserSeat.LEFT.ordinal()]));
			((TextView) findViewById(R.id.tvUserTotalTargetLeft))
					.setText(String.valueOf(CardTable.scoreBoard.totalTargets[UserSeat.LEFT.ordinal()]));
			((TextView) findViewById(R.id.tvUserTotalPointsLeft))
					.setText(String.valueOf(CardTable.scoreBoard.totalPoints[UserSeat.LEFT.ordinal()]));
		}


		Button button = findViewById(R.id.btnClose);
		button.setOnClickListener(new ScoreBoardClickListener(this));
		Button btnHome = findViewById(R.id.btnHome);
		btnHome.setText("End Game");
		btnHome.setOnClickListener(new ScoreBoardPlayListener(this, btnHome));
		Button btnContinue = findViewById(R.id.btnContinue);
		btnContinue.setText(endGame ? "New Game" : "New Round");
		btnContinue.setOnClickListener(new ScoreBoardExitListener(this, btnContinue));
		Button seePlaying = findViewById(R.id.btnSeePlaying);
		seePlaying.setOnTouchListener(new ScoreBoardTouchListener(this));

		// Opened from a button: the close button shows and the bottom button row is hidden.
		// Otherwise the reverse. The see-playing button is visible in both cases.
		if (fromButtonClick)
		{
			button.setVisibility(View.VISIBLE);
			seePlaying.setVisibility(View.VISIBLE);
			findViewById(R.id.llBottomButtons).setVisibility(View.GONE);
		}
		else
		{
			button.setVisibility(View.GONE);
			seePlaying.setVisibility(View.VISIBLE);
			findViewById(R.id.llBottomButtons).setVisibility(View.VISIBLE);
		}

		// When not opened from a button, End Game shows only on the last round, so earlier rounds
		// offer just New Round.
		if (!fromButtonClick)
		{
			if (!GameState.getInstance().isLastRound())
			{
				btnHome.setVisibility(View.GONE);
			}
			else
			{
				btnHome.setVisibility(View.VISIBLE);
			}
		}

		/**** Typeface ****/
		((TextView) findViewById(R.id.tvTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
													   AppStyle.scale(26));
		((TextView) findViewById(R.id.tvTitle)).setTypeface(AppStyle.typeface);
		((Button) findViewById(R.id.btnHome)).setTypeface(AppStyle.typeface);
		((Button) findViewById(R.id.btnHome)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
													 AppStyle.scale(18));

		// One scaled size is shared by all nine total text views. The LEFT ones are styled even
		// when their row is hidden.
		int tvSize = AppStyle.scale(21);
		((TextView) findViewById(R.id.tvTotalPointsTitle)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvTotalPointsTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																  tvSize);
		((TextView) findViewById(R.id.tvUserTotalHandBottom)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalHandBottom)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																tvSize);
		((TextView) findViewById(R.id.tvUserTotalHandLeft)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalHandLeft)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
															  tvSize);
		((TextView) findViewById(R.id.tvUserTotalHandRight)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalHandRight)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
															   tvSize);
		((TextView) findViewById(R.id.tvUserTotalPointsBottom)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalPointsBottom)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																   tvSize);
		((TextView) findViewById(R.id.tvUserTotalPointsLeft)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalPointsLeft)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																 tvSize);
		((TextView) findViewById(R.id.tvUserTotalPointsRight)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalPointsRight)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																  tvSize);
		((TextView) findViewById(R.id.tvUserTotalTargetBottom)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalTargetBottom)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																   tvSize);
		((TextView) findViewById(R.id.tvUserTotalTargetLeft)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalTargetLeft)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																 tvSize);
		((TextView) findViewById(R.id.tvUserTotalTargetRight)).setTypeface(AppStyle.typeface);
		((TextView) findViewById(R.id.tvUserTotalTargetRight)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
																  tvSize);

		// Winner setting color
		if (winner != null)
		{
			// Only the winning seat's three totals get the winner colour; the other seats keep the
			// layout colour.
			if (winner == UserSeat.BOTTOM)
			{
				((TextView) findViewById(R.id.tvUserTotalPointsBottom)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalHandBottom)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalTargetBottom)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
			}
			else if (winner == UserSeat.LEFT)
			{
				((TextView) findViewById(R.id.tvUserTotalPointsLeft)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalHandLeft)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalTargetLeft)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
			}
			else if (winner == UserSeat.RIGHT)
			{
				((TextView) findViewById(R.id.tvUserTotalPointsRight)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalHandRight)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
				((TextView) findViewById(R.id.tvUserTotalTargetRight)).setTextColor(
						getResources().getColor(R.color.colorWinnerScore));
			}
		}

		// BOTTOM and RIGHT totals always show; the LEFT row shows only in DO_TEEN_PANCH mode,
		// matching the seat containers above.
		if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
		{
			findViewById(R.id.llUserTotalPointsBottom).setVisibility(View.VISIBLE);
			findViewById(R.id.llUserTotalPointsLeft).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.llUserTotalPointsBottom).setVisibility(View.VISIBLE);
			findViewById(R.id.llUserTotalPointsLeft).setVisibility(View.GONE);
		}
		findViewById(R.id.llUserTotalPointsRight).setVisibility(View.VISIBLE);

		((Button) findViewById(R.id.btnContinue)).setTypeface(AppStyle.typeface);
		((Button) findViewById(R.id.btnContinue)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
													 AppStyle.scale(18));

		((Button) findViewById(R.id.btnSeePlaying)).setTypeface(AppStyle.typeface);
		((Button) findViewById(R.id.btnSeePlaying)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
														   AppStyle.scale(18));

		// The layout params are changed in place, before the first layout pass.
		int h = AppStyle.scale(50);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(
				R.id.btnHome).getLayoutParams();
		params.height = h;
		// Multiplying before dividing keeps the width an exact 3:1 ratio, e.g. h = 60 gives 60 *
		// 150 / 50 = 180.
		params.width = h * 150 / 50;

		h = AppStyle.scale(50);
		params = (LinearLayout.LayoutParams) findViewById(R.id.btnContinue).getLayoutParams();
		params.height = h;
		params.width = h * 150 / 50;

		int i = AppStyle.scale(5);
		h = AppStyle.scale(40);
		// The cast requires btnSeePlaying's parent to be a ConstraintLayout, else a
		// ClassCastException is thrown here.
		ViewGroup.MarginLayoutParams paramsI = (ConstraintLayout.LayoutParams) findViewById(
				R.id.btnSeePlaying).getLayoutParams();
		// Square button: the same scaled size for height and width, with an equal scaled margin on
		// every side.
		paramsI.height = h;
		paramsI.width = h;
		paramsI.setMargins(i, i, i, i);

		i = AppStyle.scale(5);
		h = AppStyle.scale(40);
		paramsI = (ConstraintLayout.LayoutParams) findViewById(R.id.btnClose).getLayoutParams();
		paramsI.height = h;
		paramsI.width = h;
		paramsI.setMargins(i, i, i, i);

		i = AppStyle.scale(5);
		h = AppStyle.scale(60);
		// Gives llLines equal scaled top and bottom margins and a small scaled padding on all
		// sides.
		paramsI = (ConstraintLayout.LayoutParams) findViewById(R.id.llLines).getLayoutParams();
		paramsI.bottomMargin = h;
		paramsI.topMargin = h;
		findViewById(R.id.llLines).setPadding(i, i, i, i);
	}

	public static void returnStartAction(ScoreBoardActivity scoreBoardActivity)
	{
		// The result matches the continue button's label: StartNewGame when the game ended,
		// StartNewRound otherwise.
		scoreBoardActivity.setResult((scoreBoardActivity.endGame ? GameAction.StartNewGame : GameAction.StartNewRound).getCode());
		scoreBoardActivity.closeAndMaybeShowAd();
	}

	/**
	 * Closes with the slide-out animation but sets no result and makes no ad attempt, unlike
	 * returnStartAction.
	 */
	public static void finish(ScoreBoardActivity scoreBoardActivity)
	{
		scoreBoardActivity.finish();
		scoreBoardActivity.overridePendingTransition(0,
				R.anim.anim_translate_normal_from_center_to_left);
	}

	public static void setScoreCardHidden(
			ScoreBoardActivity scoreBoardActiviy, boolean hide)
	{
		// Hides or shows the whole score card together.
		int which = hide ? View.GONE : View.VISIBLE;
		scoreBoardActiviy.findViewById(R.id.llMainScoreCard).setVisibility(which);
		// The close button is touched only when opened from a button, since otherwise onCreate
		// keeps it GONE.
		if (scoreBoardActiviy.fromButtonClick)
			scoreBoardActiviy.findViewById(R.id.btnClose).setVisibility(which);
	}

	public static RecyclerView getScoreRecycler(ScoreBoardActivity scoreBoardActiviy)
	{
		return scoreBoardActiviy.scoreRecycler;
	}

	public final void finishPlaying()
	{
		// ClosePlaying result, then the same close-and-ad path as the other result-setting exits.
		this.setResult(GameAction.ClosePlaying.getCode());
		closeAndMaybeShowAd();
	}

	public static void closePlaying(ScoreBoardActivity scoreBoardActivity)
	{
		scoreBoardActivity.finishPlaying();
	}

	public final void closeAndMaybeShowAd()
	{
		// The screen finishes before any ad work, so an ad failure cannot keep it open.
		finish();
		overridePendingTransition(0, R.anim.anim_translate_normal_from_center_to_left);
		// Without a network connection no ad is attempted and no count is checked.
		if (PrefsHelper.isNetworkConnected(this))
		{
			try
			{

				AdCountStore adCountStore = new AdCountStore();
				JSONObject adData = adCountStore.loadAdData();

				// Any missing key, bad number or short date string throws; the catch below only
				// prints it, so no ad is shown.
				int count = adData.getInt("AdCountPerDay");
				String date = adData.getString("AdCountingDate");
				// A date with fewer than three parts throws ArrayIndexOutOfBoundsException on the
				// index reads below; the catch handles it.
				String[] date_ = date.split("/");
				Calendar calendar = Calendar.getInstance();
				// The stored day, month and year ("day/month/year", as AdCountStore writes it) are
				// compared with today's.
				int day = Integer.parseInt(date_[0]);
				int today = calendar.get(Calendar.DATE);
				// Calendar.MONTH is zero-based, so the stored month must be written the same way
				// for a same-day match.
				if (today == day && Integer.parseInt(date_[1]) == calendar.get(Calendar.MONTH)
						&& Integer.parseInt(date_[2]) == calendar.get(Calendar.YEAR))
				{
					// Same day: counts 0 to 4 show an ad and pass the count along; at 5 or more
					// only the limit event is tracked.
					if (count < 5)
					{
						showInterstitialAd(count);
					}
					else
					{
						AnalyticsEvent event = new AnalyticsEvent("TOTAL CLICKS REACHED PER DAY");
						AnalyticsTracker.getInstance().track(event);
					}
				}
				else
				{
					// A stored date other than today starts the day's count again from 0.
					showInterstitialAd(0);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void showInterstitialAd(int count)
	{
		AnalyticsEvent event = new AnalyticsEvent("Advertisement Data");
		event.put("PROVIDER", "ADMOB-INTERSTITIAL");
		// The listener is replaced before the null check, so it changes even when no ad object
		// exists.
		InterstitialAdManager.listener = new ScoreRowCallback(this, event, count);

		if (AppStyle.interstitialAd == null)
		{
			// Without an interstitial object nothing is shown or loaded.
			return;
		}
		// Shows the ad when it is loaded, otherwise starts a load unless one is under way.
		if (AppStyle.interstitialAd.isLoaded())
		{
			AppStyle.interstitialAd.show();
		}
		else
		{
			if (!AppStyle.interstitialAd.isLoading())
			{
				InterstitialAdManager.loadInterstitial();
			}
		}
	}
}
