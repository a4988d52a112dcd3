/*
 * Runs a trick-taking card game on one screen, with the local player at BOTTOM against one robot
 * seat (RIGHT) or, in DO_TEEN_PANCH mode, two (LEFT and RIGHT). onCreate builds the seats, menu
 * and handlers, then loadSavedGame either restores a saved game through restoreGameFromJson or
 * lets a fresh game start. Each game step (dealing, trump choice, turns, hand winner, score board,
 * card exchange) starts an animation or posts a runnable on handler, and the callback or runnable
 * it hands on starts the next step, with delays multiplied by animationScale. Most steps first
 * call changeGamePhase, which writes the whole game to preferences under ResumeGameData. The steps
 * share the static userManager and scoreBoard, the GameState and GameConfig singletons, and the
 * deck, seatCards and discardedCards fields; once exitGame or onDestroy sets handler to null, the
 * steps that check it stop posting work.
 */
package com.galsarix.doteenpanchpluslite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppStyle;
import app.ads.BannerAdManager;
import app.cards.CardAssets;
import app.cards.CardSuit;
import app.cards.CardView;
import app.cards.GameListener;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.PlayerData;
import app.cards.RobotCards;
import app.cards.UserManager;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.cards.util.AnimationHelper;
import cards.model.history.CenterHistoryAdapter;
import app.cards.history.RoundHistoryEntry;
import app.game2.GameCommand;
import app.scoring.RoundScore;
import app.scoring.ScoreCardDataManager;
import menu.MenuAction;
import menu.GameAction;
import dialog.LoadingDialog;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.common.DialogHelper;
import app.common.BaseActivity;
import app.common.Callback;
import app.common.PrefsHelper;
import app.common.SoundManager;
import app.game.AdEventListener;
import app.game.AnimatorEndListener;
import app.game.RightMoveChainCallback;
import app.game.DealRightCallback;
import app.game.BottomToggleListener;
import app.game.CardAnimationEndCallback;
import app.game.CardAnimationListener;
import app.game.TargetCardAnimationListener;
import app.game.CenterCardHistoryLoader;
import app.game.CardDealEndCallback;
import app.game.CardFadeAnimatorListener;
import app.game.CardFlipListener;
import app.game.TakeCardFromSideListener;
import app.game.CardHintAnimationListener;
import app.game.CardClickListener;
import app.game.CardTable;
import app.game.CardTouchListener;
import app.game.BottomCardTouchListener;
import app.game.BottomCardAnimationListener;
import app.game.CenterCardsLoader;
import app.game.AnimationEndCallbackListener;
import app.game.CloseMenuClickListener;
import app.game.ConditionalCallback;
import app.game.DealLeftAction;
import app.game.DealRightStepAction;
import app.game.DelayCallback;
import app.game.GiveUserTurnAction;
import app.game.DelegatingCallback;
import app.game.EventEndCallback;
import app.game.PostRoundCallback;
import app.game.ExitClickListener;
import app.game.NamePopupClickListener;
import app.game.FeedbackClickListener;
import app.game.BindCardTouchAction;
import app.game.GameSpeedListener;
import app.game.PlaceCardRunnable;
import app.game.LeftFirstBottomMoveCallback;
import app.game.LoadGameCallback;
import app.game.DelayedTurnRunnable;
import app.game.RateActionCallback;
import app.game.RefreshBoardRunnable;
import app.game.NextTurnCallback;
import app.game.OptionsClickListener;
import app.game.PlayHandler;
import app.game.PrivacyClickListener;
import app.game.DealCallback;
import app.game.CreatePlayersRunnable;
import app.game.ReshuffleAction;
import app.game.OpenScoreCardClickListener;
import app.game.ScrollToLastPageRunnable;
import app.game.ResumeGamePhaseCallback;
import app.game.ResumeGameRunnable;
import app.game.BottomTurnStartCallback;
import app.game.ResumeResponseListener;
import app.game.RightFirstLeftMoveCallback;
import app.game.DealLeftCallback;
import app.game.ShowBoardAction;
import app.game.ScoreBoardLauncher;
import app.game.ScrollRightRunnable;
import app.game.ShowRightRunnable;
import app.game.ShowSeatCardsAction;
import app.game.SideToggleListener;
import app.game.SoundToggleListener;
import app.game.StartGameAction;
import app.game.TableColorListener;
import app.game.ScrollRunnable;
import app.game.TermsClickListener;
import app.game.TopToggleListener;
import app.game.ShiftRunnable;
import app.game.ResetScrollRunnable;
import app.game.TrumpSelectedAction;
import app.game.TurnNextUserRunnable;
import app.game.SendMessageRunnable;
import app.game.VibrationToggleListener;
import app.json.GsonFactory;
import app.scheduling.PendingMessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import static app.cards.UserSeat.BOTTOM;
import static app.cards.UserSeat.LEFT;
import static app.cards.UserSeat.RIGHT;

/**
 * This activity implements the DOTEEN/PANCH game play.
 */
@SuppressLint("DefaultLocale")
public class PlayingScreen extends CardTable implements View.OnClickListener
{

    /**
     * Frame that holds every card view; createCardsAndAddToFrame and createDefaultCard attach
     * cards here, so it must be assigned in onCreate before either of them runs.
     */
    public FrameLayout cardsFrame;
    /**
     * Touch listener for the bottom hand. rearrangeBottomCards puts it on every bottom card, and
     * createPlayers passes it to the bottom PlayerData, which is why onCreate creates it before
     * CreatePlayersRunnable runs.
     */
    public View.OnTouchListener bottomTouchListener;
    /**
     * Loading dialog created in onCreate; openScoreBoard and the failure path of
     * restoreGameFromJson dismiss it and reapply immersive mode.
     */
    public LoadingDialog progressDialog;
    /**
     * Listener stored by setPendingGameListener and read back through getPendingGameListener by
     * the listener classes.
     */
    public GameListener pendingGameListener;
    /**
     * Pager over centerCardsHistory.entries; every change to that list is followed by
     * notifyDataSetChanged on its adapter so the pages match the entries.
     */
    public ViewPager historyPager;
    /**
     * Suit picker shown only when BOTTOM is the seat that chooses trump in selectTrumpCard;
     * onCreate hides it at start.
     */
    public LinearLayout userTrumpContainer;
    /**
     * X slots for the centered row of face-down cards. startCardExchangeTurn fills it with 10
     * slots in DO_TEEN_PANCH mode and 15 otherwise, and showTakeCardFromSide reads slot i for card
     * i, so it stays null until an exchange turn has started.
     */
    public ArrayList<Float> centerCardXPositions;
    /**
     * Built by startDealAnimations together with dealRightAction; both share the same one-element
     * counter array, so each sees the other's decrements.
     */
    public Callback dealLeftAction;
    public Callback dealRightAction;
    /**
     * Title over the centered row, set to "Take Card From" plus the upper-cased seat name by
     * takeCardFromSeat and showTakeCardFromSide.
     */
    public TextView titleSelectCardFrom;
    /**
     * Slide animations for the menu panel; they are loaded in onCreate before the first
     * toggleMenu(false), which starts slideOutAnimation on the menu.
     */
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    /**
     * Card picked by the bottom user, written by setSelectedCard and read by getSelectedCard from
     * the listener classes.
     */
    public CardView selectedCard = null;
    /**
     * Y of the bottom row, -1 until rearrangeBottomCards first lays out a non-empty bottom hand;
     * it then holds getBottomCardPositions' shared Y value.
     */
    public float firstCardY = -1;
    /**
     * The callbacks and listeners below are created with this screen when the activity object is
     * built, so each one exists before onCreate and is reused for every round.
     */
    public View.OnTouchListener cardTouchListener = new CardTouchListener(PlayingScreen.this);
    public Callback roundStartCallback = new CardDealEndCallback(PlayingScreen.this);
    public Callback turnEndCallback = new NextTurnCallback(PlayingScreen.this);
    public Callback targetSelectCallback = new GiveUserTurnAction(PlayingScreen.this);
    public Callback exchangeCallback = new ReshuffleAction(PlayingScreen.this);
    public Callback resumeCallback = new EventEndCallback(PlayingScreen.this);
    public BannerAdManager.BannerCallback adListener = new AdEventListener(PlayingScreen.this);

    /**
     * Shows or hides the remaining-cards panel and hands it every active seat's cards, sorted by
     * suit then rank, for AnimationHelper to lay out.
     */
    public static void setRemainingCardsVisible(PlayingScreen screen, boolean isVisible)
    {
        screen.findViewById(R.id.layoutRemainingCards).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        AnimationHelper.animateLayout(screen.findViewById(R.id.layoutRemainingCards), screen.getAllPlayerCards());
    }

    /**
     * Shows or hides the round-info panel and refreshes its four texts plus the current round
     * number. When shown it is brought to the front so it draws above the cards.
     */
    public static void setRoundInfoVisible(PlayingScreen screen, boolean isVisible)
    {
        if(isVisible)
        {
            screen.findViewById(R.id.layoutRoundInfo).setVisibility(View.VISIBLE);
            screen.findViewById(R.id.layoutRoundInfo).bringToFront();
        }
        else
        {
            screen.findViewById(R.id.layoutRoundInfo).setVisibility(View.GONE);
            screen.findViewById(R.id.layoutRoundInfo).invalidate();
        }
        TextView totalPlayers = screen.findViewById(R.id.tvTotalPlayers);
        // userDataMap.size() is the seat count once createPlayers has filled the map: 3 in
        // DO_TEEN_PANCH mode, 2 otherwise.
        totalPlayers.setText(String.format("Total Players :- %s", userManager.userDataMap.size()));
        totalPlayers.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
        totalPlayers.setTypeface(AppStyle.typeface);
        TextView totalRounds = screen.findViewById(R.id.tvTotalRounds);
        totalRounds.setText(String.format("Total Round :- %s", GameState.getInstance().getTotalRounds().getRoundCount()));
        totalRounds.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
        totalRounds.setTypeface(AppStyle.typeface);
        TextView trumpText = screen.findViewById(R.id.tvTrumpIs);
        trumpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
        trumpText.setTypeface(AppStyle.typeface);
        trumpText.setVisibility(View.VISIBLE);
        // Before a trump is chosen the text shows the title of CardSuit.NULL in brackets instead
        // of a trump suit.
        trumpText.setText(GameState.getInstance().isTrumpSelected
                ? String.format("Trump is :- %s", GameState.getInstance().trumpCardSuit.getTitle())
                : String.format("Trump is :- (%s)", CardSuit.NULL.getTitle()));
        TextView sevensText = screen.findViewById(R.id.tvSevensHigherIs);
        sevensText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
        sevensText.setTypeface(AppStyle.typeface);
        sevensText.setVisibility(View.VISIBLE);
        sevensText.setText(GameState.getInstance().sevenIsHigher ? "Seven's are :- Higher" : "Seven's are :- Lower");
        screen.updateCurrentRoundText();
    }

    /**
     * View-only score board: openScoreBoard then skips the phase save and the win and level
     * statistics, and launches the board with no delay.
     */
    public static void showScoreBoardOnly(PlayingScreen screen)
    {
        screen.openScoreBoard(true, false);
    }

    /**
     * currentRound is raised before resetForNewRound, so updateCurrentRoundText inside it shows
     * the new number. Setting isAlreadyGamePlayed makes selectTargetsForUser skip the target draw
     * from now on. RefreshBoardRunnable follows after 1500 ms × animationScale, which is 900 ms at the
     * fast speed of 0.6.
     */
    public final void startNewRound()
    {
        // handler is null after exitGame or onDestroy; returning here keeps a finished screen from
        // starting another round.
        if(handler == null)
        {
            return;
        }
        if(changeGamePhase(GameCommand.START_NEW_ROUND))
        {
            return;
        }
        GameState state = GameState.getInstance();
        state.currentRoundNumber++;
        state.isBottomUserTurn = false;
        state.isTrumpSelected = false;
        state.trumpCardSuit = CardSuit.NULL;
        state.isAlreadyGamePlayed = true;
        resetForNewRound();
        // Emptying discardedCards also empties the pile that robotChooseAndPlayCard copies into
        // myOwnPile, so the robot logic counts no cards from the last round as already played.
        discardedCards.clear();
        if(handler != null)
        {
            handler.postOrQueue(new RefreshBoardRunnable(PlayingScreen.this), (long) (1500 * animationScale));
        }
    }

    /**
     * Collects the hands of the seats that getActiveSeats returns into one new list and sorts it
     * with SUIT_RANK_COMPARATOR; the seats' own lists keep their order.
     */
    public final ArrayList<CardView> getAllPlayerCards()
    {
        ArrayList<CardView> allCards = new ArrayList<>();
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            allCards.addAll(userManager.userDataMap.get(seat).cards);
        }
        Collections.sort(allCards, CardView.SUIT_RANK_COMPARATOR);
        return allCards;
    }

    /**
     * Clears the board for a fresh game: seat cards, hands, history and trump badge. Unlike
     * resetForNewRound, targets and hands both go to -1, the value createPlayers also starts with.
     */
    public void resetBoard()
    {
        updateCurrentRoundText();
        seatCards.clear();
        for(PlayerData player : userManager.userDataMap.values())
        {
            player.cards.clear();
            player.target = -1;
            player.hands = -1;
            player.updateHandsText();
            player.updateTargetText();
        }
        trumpBadge.setVisibility(View.INVISIBLE);
        centerCardsHistory.entries.clear();
        historyPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Clears the board between rounds in the same game. Hands are reset to 0 for counting, and
     * each seat's target is moved on rather than cleared.
     */
    public void resetForNewRound()
    {
        updateCurrentRoundText();
        seatCards.clear();
        for(PlayerData player : userManager.userDataMap.values())
        {
            player.cards.clear();
            // Targets rotate between the players from round to round
            if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
            {
                // In DO_TEEN_PANCH mode the targets cycle 2 to 3, 3 to 5 and 5 to 2. With seats
                // holding 2, 3 and 5, the next round holds 3, 5 and 2, so the set of targets stays
                // the same and only moves between seats; any other value, such as -1, is left as
                // it is.
                if(player.target == 2)
                {
                    player.target = 3;
                }
                else if(player.target == 3)
                {
                    player.target = 5;
                }
                else if(player.target == 5)
                {
                    player.target = 2;
                }
            }
            else
            {
                // In the other mode targets 7 and 8 swap; a seat holding 7 gets 8 and the other
                // way round.
                if(player.target == 7)
                {
                    player.target = 8;
                }
                else if(player.target == 8)
                {
                    player.target = 7;
                }
            }
            // Hands start at 0 here, not -1 as in resetBoard, because the new round's hands are
            // counted up from this value.
            player.hands = 0;
            player.updateHandsText();
            player.updateTargetText();
        }
        trumpBadge.setVisibility(View.INVISIBLE);
        centerCardsHistory.entries.clear();
        historyPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds this round's targets, hands and extra hands to the running totals in scoreBoard,
     * indexed by seat ordinal. Calling this twice for one round counts the round twice.
     * scoreBoard.extraHands is overwritten rather than summed; startCardExchangeTurn reads these
     * per-seat values.
     */
    public final void createScoreBoard()
    {
        if(changeGamePhase(GameCommand.CREATE_SCORE_BOARD))
        {
            return;
        }
        GameState.getInstance().isBottomUserTurn = false;
        RoundScore roundScore = new RoundScore(GameState.getInstance().currentRoundNumber);
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            int ordinal = seat.ordinal();
            roundScore.targets[ordinal] = userManager.userDataMap.get(seat).target;
            roundScore.hands[ordinal] = userManager.userDataMap.get(seat).hands;
            // points for the round and extraHands both take getRemainingHands for the seat; totals
            // add this round's hands, target and remaining hands to the values from earlier
            // rounds.
            roundScore.points[ordinal] = userManager.userDataMap.get(seat).getRemainingHands();
            scoreBoard.extraHands[ordinal] = userManager.userDataMap.get(seat).getRemainingHands();
            scoreBoard.totalHands[ordinal] += userManager.userDataMap.get(seat).hands;
            scoreBoard.totalTargets[ordinal] += userManager.userDataMap.get(seat).target;
            scoreBoard.totalPoints[ordinal] += userManager.userDataMap.get(seat).getRemainingHands();
        }
        // One RoundScore is appended per call, and isLastRound decides whether the board opens as
        // game over, which also updates the player's statistics in openScoreBoard.
        scoreBoard.scoreDataList.add(roundScore);
        openScoreBoard(false, GameState.getInstance().isLastRound());
    }

    /**
     * Marks the exchange phase and starts it with BOTTOM; giveUserTurn clears exchangingCards
     * again when play resumes.
     */
    public final void doForCardExchange()
    {
        if(changeGamePhase(GameCommand.DO_FOR_CARD_EXCHANGE))
        {
            return;
        }
        GameState.getInstance().exchangingCards = true;
        startCardExchangeTurn(BOTTOM);
    }

    /**
     * Lays out the hands after a deal, starting from the seat that holds the top target (5 in
     * DO_TEEN_PANCH mode, 8 otherwise). The callback chain given to that first layout moves on to
     * the other seats and ends with flowCallback.
     */
    public final void playNextTurn()
    {
        DelayCallback flowCallback = new DelayCallback(PlayingScreen.this);
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            // Seats are checked in the order BOTTOM, RIGHT, LEFT. For example, with RIGHT holding
            // 5, RIGHT's cards are laid out first with RightFirstLeftMoveCallback.
            if(userManager.userDataMap.get(BOTTOM).target == 5)
            {
                if(handler == null)
                {
                    return;
                }
                SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardDistributeSound);
                rearrangeBottomCards(new RightMoveChainCallback(PlayingScreen.this, flowCallback));
                return;
            }
            if(userManager.userDataMap.get(RIGHT).target == 5)
            {
                if(handler == null)
                {
                    return;
                }
                SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardDistributeSound);
                rearrangeRobotCards(RIGHT, false, new RightFirstLeftMoveCallback(PlayingScreen.this, flowCallback));
            }
            else
            {
                // When none of the three seats holds target 5, the method ends here without
                // starting any layout.
                if(userManager.userDataMap.get(LEFT).target != 5 || handler == null)
                {
                    return;
                }
                SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardDistributeSound);
                rearrangeRobotCards(LEFT, false, new LeftFirstBottomMoveCallback(PlayingScreen.this, flowCallback));
            }
        }
        else
        {
            // In the two-seat mode only BOTTOM is checked; when BOTTOM does not hold 8, RIGHT's
            // cards are laid out first with DealLeftCallback.
            if(userManager.userDataMap.get(BOTTOM).target == 8)
            {
                if(handler == null)
                {
                    return;
                }
                SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardDistributeSound);
                rearrangeBottomCards(new DealRightCallback(PlayingScreen.this, flowCallback));
                return;
            }
            if(handler == null)
            {
                return;
            }
            SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardDistributeSound);
            rearrangeRobotCards(RIGHT, false, new DealLeftCallback(PlayingScreen.this, flowCallback));
        }
    }

    /**
     * The first center card seen starts as the winner. A later card replaces it only when
     * CardView.canBeat(winner, card) is true. BOTTOM is only the starting value; with a
     * non-empty map the first card always sets winnerSeat. The winning card is tinted, and
     * PlaceCardRunnable follows after 1000 ms × animationScale.
     */
    public final void handleHandWinner()
    {
        if(changeGamePhase(GameCommand.HANDLE_HAND_WINNER))
        {
            return;
        }
        // With no cards in the center there is no winner, so nothing is tinted and
        // PlaceCardRunnable is not posted.
        if(seatCards.size() == 0)
        {
            return;
        }
        HashMap<UserSeat, CardView> centerCards = seatCards;
        UserSeat winnerSeat = BOTTOM;
        CardView winningCard = null;
        for(UserSeat seat : centerCards.keySet())
        {
            if(winningCard != null && !CardView.canBeat(winningCard, centerCards.get(seat)))
            {
                continue;
            }
            winningCard = centerCards.get(seat);
            winnerSeat = seat;
        }
        // The winning card gets the hint tint so it stands out before PlaceCardRunnable runs.
        seatCards.get(winnerSeat).setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
        if(handler != null)
        {
            handler.postOrQueue(new PlaceCardRunnable(PlayingScreen.this, winnerSeat), (long) (1000 * animationScale));
        }
    }

    /**
     * True as soon as one active seat has no cards left; the seats after it are not checked.
     */
    public final boolean hasEmptyHand()
    {
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            if(userManager.userDataMap.get(seat).cards.size() == 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the trump badge onto the center pile and doubles its size in 100 ms. This duration is
     * not multiplied by animationScale, and nothing happens before a trump is chosen or the badge
     * exists.
     */
    public final void animateTrumpToCenter()
    {
        if(GameState.getInstance().isTrumpSelected && trumpBadge != null)
        {
            int[] dstLoc = new int[2];
            findViewById(R.id.ivCenterPileCard).getLocationInWindow(dstLoc);
            ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(trumpBadge, View.X, dstLoc[0]);
            ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(trumpBadge, View.Y, dstLoc[1]);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(trumpBadge, View.SCALE_X, 2.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(trumpBadge, View.SCALE_Y, 2.0f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(100L);
            set.playTogether(tranXAnimator, tranYAnimator, scaleXAnimator, scaleYAnimator);
            set.start();
        }
    }

    /**
     * Writes GameState's currentRoundNumber into the current-round text with the app's scaled size
     * and typeface.
     */
    public final void updateCurrentRoundText()
    {
        TextView currentRound = findViewById(R.id.tvCurrentRound);
        currentRound.setText(String.format("Current Round :- %s", GameState.getInstance().currentRoundNumber));
        currentRound.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(16));
        currentRound.setTypeface(AppStyle.typeface);
    }

    /**
     * X positions for the bottom row when fLeft is true, otherwise one shared Y per card. Both
     * come from the center pile's window location: X is centered on the pile's left edge less
     * scaledWidth(8), and Y is the screen height less one full card height.
     */
    public final ArrayList<Float> getBottomCardPositions(int totalCards, boolean fLeft)
    {
        ArrayList<Float> positions = new ArrayList<>();
        int[] bounds = new int[2];
        findViewById(R.id.ivCenterPileCard).getLocationInWindow(bounds);
        bounds[0] -= AppStyle.scaledWidth(8);
        // The pile's own Y is replaced, so the bottom row always sits one card height above the
        // screen's bottom edge.
        bounds[1] = AppStyle.screenHeight - CardAssets.getCardSize(1.0f)[1];
        if(fLeft)
        {
            ArrayList<Float> offsets = new ArrayList<>();
            // The row may use the screen width less scaledWidth(250), split into totalCards + 1
            // steps. For example, 1000 px and 9 cards give a step of 100 px; with a card 120 px
            // wide the spacing becomes 100 px, while with a step of 150 px it stays at 120 px.
            float availableWidth = AppStyle.screenWidth - AppStyle.scaledWidth(250);
            int cardWidth = CardAssets.getCardSize(1.0f)[0];
            float step = availableWidth / (totalCards + 1);
            // Cards never spread further apart than one card width
            float spacing = cardWidth;
            if(!(step >= spacing))
            {
                spacing = step;
            }
            // Offsets are symmetric around 0. For an even count they sit half a spacing off
            // center: 4 cards give -1.5, -0.5, 0.5 and 1.5 spacings. Each negative offset is
            // inserted at the front, so the list runs from left to right.
            if(totalCards % 2 == 0)
            {
                for(int i = 0; i < totalCards / 2; i++)
                {
                    float offset = spacing / 2.0f + i * spacing;
                    offsets.add(offset);
                    offsets.add(0, -offset);
                }
            }
            else
            {
                // For an odd count the middle card sits at offset 0 and the others at whole
                // spacings: 3 cards give -1, 0 and 1 spacings.
                offsets.add(0.0f);
                for(int i = 1; i <= totalCards / 2; i++)
                {
                    float offset = i * spacing;
                    offsets.add(offset);
                    offsets.add(0, -offset);
                }
            }
            for(int i = 0; i < offsets.size(); i++)
            {
                float startX = bounds[0];
                positions.add(offsets.get(i) + startX);
            }
        }
        else
        {
            // Every card in the row gets the same Y, so the row stays level.
            for(int i = 0; i < totalCards; i++)
            {
                positions.add((float) bounds[1]);
            }
        }
        return positions;
    }

    /**
     * Positions for the centered row used by rearrangeRobotCards with isCentered and by
     * showTakeCardFromSide. X comes back when fLeft is true, otherwise one Y per card:
     * frmCenterTenCards' top plus scale(12).
     */
    public final ArrayList<Float> getTopCardPositions(int totalCards, boolean fLeft)
    {
        ArrayList<Float> positions = new ArrayList<>(totalCards);
        int[] bounds = new int[2];
        if(fLeft)
        {
            // The row is centered on the left edge of ivBottomBaseCard less half a full card
            // width. Spacing is half the width of a card at scale 0.65, the scale
            // rearrangeRobotCards uses for centered cards, so neighbours overlap by half a card.
            findViewById(R.id.ivBottomBaseCard).getLocationInWindow(bounds);
            int halfCardWidth = CardAssets.getCardSize(1.0f)[0] / 2;
            int[] smallCardSize = CardAssets.getCardSize(0.65f);
            ArrayList<Float> offsets = new ArrayList<>();
            float spacing = smallCardSize[0] / 2.0f;
            // Same symmetric scheme as the bottom row: for 10 slots with spacing s the offsets run
            // from -4.5s to 4.5s in steps of s, smallest first.
            if(totalCards % 2 == 0)
            {
                for(int i = 0; i < totalCards / 2; i++)
                {
                    float offset = spacing / 2.0f + i * spacing;
                    offsets.add(offset);
                    offsets.add(0, -offset);
                }
            }
            else
            {
                offsets.add(0.0f);
                for(int i = 1; i <= totalCards / 2; i++)
                {
                    float offset = i * spacing;
                    offsets.add(offset);
                    offsets.add(0, -offset);
                }
            }
            int startX = bounds[0] - halfCardWidth;
            for(int i = 0; i < offsets.size(); i++)
            {
                positions.add(offsets.get(i) + startX);
            }
        }
        else
        {
            findViewById(R.id.frmCenterTenCards).getLocationInWindow(bounds);
            for(int i = 0; i < totalCards; i++)
            {
                positions.add((float) (AppStyle.scale(12) + bounds[1]));
            }
        }
        return positions;
    }

    /**
     * Ends the exchange phase and hands the turn to the first active seat that holds target 5 or
     * 8; when no seat holds either, currentTurnUserSeat keeps its earlier value.
     */
    public final void giveUserTurn(int delay)
    {
        if(changeGamePhase(GameCommand.GIVE_USER_TURN))
        {
            return;
        }
        GameState.getInstance().exchangingCards = false;
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            if(userManager.userDataMap.get(seat).target == 5 || userManager.userDataMap.get(seat).target == 8)
            {
                GameState.getInstance().currentTurnUserSeat = seat;
                break;
            }
        }
        if(handler != null)
        {
            // SendMessageRunnable follows after delay × animationScale; for example, a delay of
            // 1000 at the slow speed of 1.2 waits 1200 ms.
            handler.postOrQueue(new SendMessageRunnable(PlayingScreen.this), (long) (delay * animationScale));
        }
    }

    /**
     * Called when the activity is first created.
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle    savedInstanceState )
    {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_screen);
        FrameLayout bannerContainer = findViewById(R.id.frmBannerAdContainer);
        // The banner is built with the app and banner ids from resources and placed at the top
        // center of frmBannerAdContainer; adListener receives its events.
        new BannerAdManager(PlayingScreen.this,
                new BannerAdManager.BannerAdConfig(this.getResources().getString(R.string.admob_app_id),
                this.getResources().getString(R.string.banner_ad_id), bannerContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL), adListener);

        progressDialog = new LoadingDialog(PlayingScreen.this);
        // The "Resume" extra chooses between restoring the saved game and starting a new one;
        // without an intent it stays false.
        boolean isResumeGame = false;
        if(getIntent() != null)
        {
            isResumeGame = getIntent().getBooleanExtra("Resume", false);
        }
        if(isResumeGame)
        {
            // On resume the saved data is parsed here for LoadGameCallback, before userManager and
            // scoreBoard are rebuilt below, and once more at the end of onCreate for
            // ResumeResponseListener.
            loadSavedGame(true, new LoadGameCallback(this));
        }

        // userManager is a static field, so every onCreate replaces it: 3 seats for
        // DO_TEEN_PANCH, 2 otherwise. gameMode must already be set when this activity starts.
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            userManager = new UserManager(3);
        }
        else
        {
            userManager = new UserManager(2);
        }

        // scoreBoard is static as well and starts empty here; restoreGameFromJson may replace it
        // with the saved score board.
        scoreBoard=new ScoreCardDataManager();
        centerCardsHistory.entries.clear();
        // AnimationHelper's static flag is turned off before the board is built.
        AnimationHelper.animationsEnabled = false;
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_normal_from_left_to_center);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_normal_from_center_to_left);
        // cardsFrame must be set before any card is created and attached to it.
        cardsFrame = findViewById(R.id.frmCards);
        // The center pile image stays invisible; only its window location is used as the anchor
        // for the deck, the trump badge and new cards.
        findViewById(R.id.ivCenterPileCard).setVisibility(View.INVISIBLE);
        userTrumpContainer = findViewById(R.id.llUserTrumpContainer);
        userTrumpContainer.setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(new OptionsClickListener(PlayingScreen.this));
        // Besides hiding the menu, toggleMenu wires all menu controls and loads animationScale
        // from the GameSpeed preference, so every delay computed after this line uses the saved
        // speed.
        toggleMenu(false);
        ((CheckBox)findViewById(R.id.cbCenterCardHistory)).setOnCheckedChangeListener(new TopToggleListener(PlayingScreen.this));
        ((CheckBox)findViewById(R.id.cbRemainingCardHistory)).setOnCheckedChangeListener(new BottomToggleListener(PlayingScreen.this));
        findViewById(R.id.btnOpenScoreCard).setOnClickListener(new OpenScoreCardClickListener(PlayingScreen.this));
        ((CheckBox)findViewById(R.id.cbRoundInfo)).setOnCheckedChangeListener(new SideToggleListener(PlayingScreen.this));
        bottomTouchListener = new BottomCardTouchListener(PlayingScreen.this);
        // bottomTouchListener is assigned just above because createPlayers hands it to the bottom
        // PlayerData. On the UI thread runOnUiThread runs the action at once, so the seats exist
        // before the rest of onCreate.
        runOnUiThread(new CreatePlayersRunnable(PlayingScreen.this));

        historyPager = findViewById(R.id.viewpagerHistory);
        // The adapter pages over centerCardsHistory, which was emptied above.
        historyPager.setAdapter(new CenterHistoryAdapter(this));

        titleSelectCardFrom = findViewById(R.id.tvTitleSelectCardFrom);
        titleSelectCardFrom.setVisibility(View.VISIBLE);
        titleSelectCardFrom.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(22));
        titleSelectCardFrom.setTypeface(AppStyle.typeface);

        int buttonSize = AppStyle.scale(40);
        // Padding is one eighth of the button size, computed in whole pixels: a button of 80 px
        // gets 10 px on each side.
        int paddingPixels = buttonSize * 5 / 40;

        ConstraintLayout.LayoutParams btnBackParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnBack).getLayoutParams();
        btnBackParams.width = buttonSize;
        btnBackParams.height = buttonSize;
        btnBackParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

        ConstraintLayout.LayoutParams btnOpenScoreParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnOpenScoreCard).getLayoutParams();
        btnOpenScoreParams.width = buttonSize;
        btnOpenScoreParams.height = buttonSize;
        btnOpenScoreParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

        ConstraintLayout.LayoutParams cbRoundInfoParams = (ConstraintLayout.LayoutParams) findViewById(R.id.cbRoundInfo).getLayoutParams();
        cbRoundInfoParams.width = buttonSize;
        cbRoundInfoParams.height = buttonSize;
        cbRoundInfoParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

        ConstraintLayout.LayoutParams cbTopHistoryParams = (ConstraintLayout.LayoutParams) findViewById(R.id.cbCenterCardHistory).getLayoutParams();
        cbTopHistoryParams.width = buttonSize;
        cbTopHistoryParams.height = buttonSize;
        cbTopHistoryParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

        ConstraintLayout.LayoutParams cbBottomHistoryParams = (ConstraintLayout.LayoutParams) findViewById(R.id.cbRemainingCardHistory).getLayoutParams();
        cbBottomHistoryParams.width = buttonSize;
        cbBottomHistoryParams.height = buttonSize;
        cbBottomHistoryParams.setMargins(paddingPixels, paddingPixels, paddingPixels, paddingPixels);

        // Center slots are sized for a card at scale 0.8, the same scale cards reach in
        // animateCardToCenter and rearrangeCenterCards.
        int[] historySize = CardAssets.getCardSize(0.8f);
        // With three seats the bottom slot stays in the middle and the left and right slots are
        // pushed scale(65) to each side and scale(30) up; with two seats the bottom and right
        // slots are pushed scale(40) apart and scale(30) up.
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            FrameLayout.LayoutParams centerBottomParams =(FrameLayout.LayoutParams) findViewById(R.id.ivThrownCardCenterBottomUser).getLayoutParams();
            centerBottomParams.width = historySize[0];
            centerBottomParams.height = historySize[1];
            centerBottomParams.rightMargin = 0;
            centerBottomParams.leftMargin = 0;
            centerBottomParams.topMargin = 0;

            FrameLayout.LayoutParams centerLeftParams =(FrameLayout.LayoutParams) findViewById(R.id.ivThrownCardCenterLeftUser).getLayoutParams();
            centerLeftParams.width = historySize[0];
            centerLeftParams.height = historySize[1];
            centerLeftParams.rightMargin = AppStyle.scale(65);
            centerLeftParams.topMargin = 0;
            centerLeftParams.bottomMargin = AppStyle.scale(30);

            FrameLayout.LayoutParams centerRightParams =(FrameLayout.LayoutParams) findViewById(R.id.ivThrownCardCenterRightUser).getLayoutParams();
            centerRightParams.width = historySize[0];
            centerRightParams.height = historySize[1];
            centerRightParams.leftMargin = AppStyle.scale(65);
            centerRightParams.topMargin = 0;
            centerRightParams.bottomMargin = AppStyle.scale(30);
        }
        else
        {
            FrameLayout.LayoutParams centerBottomParams =(FrameLayout.LayoutParams) findViewById(R.id.ivThrownCardCenterBottomUser).getLayoutParams();
            centerBottomParams.width = historySize[0];
            centerBottomParams.height = historySize[1];
            centerBottomParams.rightMargin = AppStyle.scale(40);
            centerBottomParams.bottomMargin = AppStyle.scale(30);
            centerBottomParams.topMargin = 0;

            FrameLayout.LayoutParams centerRightParams =(FrameLayout.LayoutParams) findViewById(R.id.ivThrownCardCenterRightUser).getLayoutParams();
            centerRightParams.width = historySize[0];
            centerRightParams.height = historySize[1];
            centerRightParams.leftMargin = AppStyle.scale(40);
            centerRightParams.bottomMargin = AppStyle.scale(30);
            centerRightParams.topMargin = 0;
        }
        // Both handlers are created only after the views and seats are ready, so the final
        // loadSavedGame runs with them in place.
        handler = new PendingMessageHandler(this, "GameHandlerClass");
        secondaryHandler = new PlayHandler(PlayingScreen.this, PlayingScreen.this, "PlayingGameHandler");
        // ResumeResponseListener receives true with the parsed JSON when a saved game could be
        // read, and false with null for a new game or a failed read.
        loadSavedGame(isResumeGame, new ResumeResponseListener(PlayingScreen.this));
    }

    /**
     * Called when the activity pauses.
     * Pending game work is queued until the activity resumes.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // A paused screen should not advance the game, so both handlers hold their work until
        // onResume flushes it.
        if(handler != null)
        {
            handler.queuing = true;
        }
        if(secondaryHandler != null)
        {
            secondaryHandler.queuing = true;
        }
        // The banner is removed while paused; onResume shows it again with adListener.
        BannerAdManager.destroyBanner();
    }

    /**
     * Called when the activity resumes
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // The bottom name is reloaded on each resume, so a name changed on another screen shows up
        // here; BOTTOM exists because createPlayers ran in onCreate.
        userManager.userDataMap.get(BOTTOM).setUserName(PrefsHelper.getString("UserName", "Guest"));
        if(handler != null)
        {
            // Work held while paused is released before ResumeGameRunnable is posted, so it comes
            // before that runnable.
            handler.flushQueue();
        }
        if(secondaryHandler != null)
        {
            secondaryHandler.flushQueue();
        }
        BannerAdManager.showBanner(adListener);
        if(handler != null)
        {
            // This 1000 ms delay is fixed and not multiplied by animationScale.
            handler.postOrQueue(new ResumeGameRunnable(PlayingScreen.this), 1000L);
        }
    }

    /**
     * Exits the Game.
     */
    public final void exitGame()
    {
        // Hiding the menu also shows the banner again, just before the activity finishes.
        toggleMenu(false);
        if(handler !=null)
        {
            // The lists of work queued while paused are emptied too, so a later flushQueue has
            // nothing to release.
            handler.pendingMessages.clear();
            handler.pendingRunnables.clear();
            handler.pendingDelays.clear();
            // Work already posted goes too: onDestroy finds handler null and cannot remove it.
            handler.removeCallbacksAndMessages(null);
        }
        // A null handler makes every step that checks it return, so callbacks still running cannot
        // start more work.
        handler = null;
        finish();
    }

    /**
     * Deals the shuffled cards to the players. Before trump selection the first cards are dealt,
     * after it the remaining ones.
     */
    public final void dealCards()
    {
        if(changeGamePhase(GameCommand.DEAL_CARDS))
        {
            return;
        }
        if(GameState.getInstance().isTrumpSelected)
        {
            if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
            {
                // After trump selection the deal continues from index 15. Indexes 15-19 go to
                // BOTTOM, 20-24 to LEFT, and every card from 25 to the end of deck to
                // RIGHT.
                for(int i = 15; i < deck.size(); i++)
                {
                    if(i < 20)
                    {
                        userManager.userDataMap.get(BOTTOM).addCard(deck.get(i));
                    }
                    else if (i < 25)
                    {
                        userManager.userDataMap.get(LEFT).addCard(deck.get(i));
                    }
                    else
                    {
                        userManager.userDataMap.get(RIGHT).addCard(deck.get(i));
                    }
                }
            }
            else
            {
                // In the two-seat mode the deal after trump gives indexes 10-19 to BOTTOM and
                // every card from 20 on to RIGHT. With a 30-card deck each seat ends with 15
                // cards.
                for(int i = 10; i < deck.size(); i++)
                {
                    if (i < 20)
                    {
                        userManager.userDataMap.get(BOTTOM).addCard(deck.get(i));
                    }
                    else
                    {
                        userManager.userDataMap.get(RIGHT).addCard(deck.get(i));
                    }
                }
            }
        }
        else
        {
            if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
            {
                // The first pass gives five cards each: 0-4 to BOTTOM, 5-9 to LEFT, 10-14 to
                // RIGHT. deck must hold at least 15 cards here, or get() throws.
                for (int i = 0; i < 15; i++)
                {
                    if (i < 5)
                    {
                        userManager.userDataMap.get(BOTTOM).addCard(deck.get(i));
                    }
                    else if (i < 10)
                    {
                        userManager.userDataMap.get(LEFT).addCard(deck.get(i));
                    }
                    else
                    {
                        userManager.userDataMap.get(RIGHT).addCard(deck.get(i));
                    }
                }
            }
            else
            {
                // Before trump the two-seat deal gives 0-4 to BOTTOM and 5-9 to RIGHT; the deck
                // must hold at least 10 cards.
                for (int i = 0; i < 10; i++)
                {
                    if (i < 5)
                    {
                        userManager.userDataMap.get(BOTTOM).addCard(deck.get(i));
                    }
                    else
                    {
                        userManager.userDataMap.get(RIGHT).addCard(deck.get(i));
                    }
                }
            }
        }
        // Dealing only changes the seat lists; playNextTurn then animates the hands into place.
        playNextTurn();
    }

    /**
     * Decides which bottom cards may be played in the current hand and tints them. Any exception
     * is caught and printed, so a failure leaves the cards as far as the loops got.
     */
    public void updateCardClickability()
    {
        try
        {
            // The bottom hand is sorted by suit and rank first, so the card order seen here
            // matches the layout.
            Collections.sort(userManager.userDataMap.get(BOTTOM).cards, CardView.SUIT_RANK_COMPARATOR);
            // All cards start unclickable; the loop further down enables only the allowed ones.
            for (int i = 0; i < userManager.userDataMap.get(BOTTOM).cards.size(); i++)
            {
                userManager.userDataMap.get(BOTTOM).cards.get(i).setClickable(false);
            }
            // Any card may be played unless the bottom user holds the suit that was led
            boolean allowAny = true;
            CardSuit baseSuit = CardSuit.NULL;
            if (seatCards.size() > 0)
            {
                // The seat returned first by seatCards' key iteration is taken as the leader, and
                // its card's suit is the suit to follow.
                UserSeat leadSeat =  seatCards.keySet().iterator().next();
                baseSuit = seatCards.get(leadSeat).getCardSuit();
                for (CardView card : userManager.userDataMap.get(BOTTOM).cards)
                {
                    if (card.getCardSuit() == baseSuit)
                    {
                        allowAny = false;
                        break;
                    }
                }
            }
            for (int i = 0; i < userManager.userDataMap.get(BOTTOM).cards.size(); i++)
            {
                CardView card = userManager.userDataMap.get(BOTTOM).cards.get(i);
                card.clearColorFilter();
                // When any card is allowed, trump cards and cards of rank 15 or 16 get the hint
                // tint as a suggestion.
                if (allowAny)
                {
                    card.setClickable(true);
                    if (GameState.getInstance().isTrumpSelected && card.getCardSuit() == GameState.getInstance().trumpCardSuit)
                    {
                        card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                    }
                    if ((card.getCardRank() == 15 || card.getCardRank() == 16))
                    {
                        card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                    }
                    continue;
                }
                // When the lead suit must be followed, only cards of that suit become clickable
                // and get the same hint tints; every other card is disabled and dimmed with
                // colorCardDisable.
                if (card.getCardSuit() == baseSuit)
                {
                    card.setClickable(true);
                    if (GameState.getInstance().isTrumpSelected && card.getCardSuit() == GameState.getInstance().trumpCardSuit)
                    {
                        card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                    }
                    if ((card.getCardRank() == 15 || card.getCardRank() == 16))
                    {
                        card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                    }
                }
                else
                {
                    card.setClickable(false);
                    card.setColorFilter(getResources().getColor(R.color.colorCardDisable), PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the bottom card at cardIndex to the exchange robot during the card exchange. The robot
     * is LEFT when GameConfig.leftExchange is set, otherwise RIGHT.
     */
    public final void moveCardToRobot(int cardIndex)
    {
        UserSeat transferSeat = RIGHT;
        if(GameConfig.getInstance().leftExchange)
        {
            transferSeat = LEFT;
        }
        CardView cardView = userManager.userDataMap.get(BOTTOM).cards.remove(cardIndex);
        // The card is inserted at GameConfig.exchangeIndex rather than appended; for example, an
        // exchangeIndex of 3 makes it the robot's fourth card.
        userManager.userDataMap.get(transferSeat).cards.add(GameConfig.getInstance().exchangeIndex, cardView);
        // One extra hand moves from BOTTOM to the robot in scoreBoard, and that side's remaining
        // exchange count drops by one.
        scoreBoard.addExtraHands(BOTTOM.ordinal(), -1);
        scoreBoard.addExtraHands(transferSeat.ordinal(), 1);
        if(GameConfig.getInstance().leftExchange)
        {
            GameConfig.getInstance().exchangeCountLeft--;
        }
        else
        {
            GameConfig.getInstance().exchangeCountRight--;
        }
        // The robot's hand is laid out in the centered row, and DealCallback runs when the last
        // card's animation ends.
        rearrangeRobotCards(transferSeat, true, new DealCallback(PlayingScreen.this));
    }

    /**
     * Posts TurnNextUserRunnable for seat after 1000 ms × animationScale. After exitGame this
     * does nothing.
     */
    public static void postTurnNextUser(PlayingScreen screen, UserSeat seat)
    {
        if(screen.handler == null)
        {
            return;
        }
        screen.handler.postOrQueue(new TurnNextUserRunnable(screen, seat), (long) (1000 * screen.animationScale));
    }

    /**
     * Animates the bottom hand into a row along the bottom edge. Face-up and tinted after trump is
     * chosen, face-down before.
     */
    public final void rearrangeBottomCards(Callback callback)
    {
        if(GameState.getInstance().isTrumpSelected)
        {
            int totalCards = userManager.userDataMap.get(BOTTOM).cards.size();
            // An empty hand runs the callback at once, unless handler is null after exit, in which
            // case the chain ends here.
            if (totalCards == 0)
            {
                if (callback != null && handler != null)
                {
                    callback.onComplete();
                }
                return;
            }
            ArrayList<Float> boundsBottom = getBottomCardPositions(totalCards, true);
            ArrayList<Float> boundsEarlierBottom = getBottomCardPositions(totalCards, false);
            // firstCardY keeps the row's Y for the listener classes, read through getFirstCardY.
            firstCardY = boundsEarlierBottom.get(0);
            for (int i = 0; i < totalCards; i++)
            {
                CardView card = userManager.userDataMap.get(BOTTOM).cards.get(i);
                card.updateImage();
                card.bringToFront();
                card.setVisibility(View.VISIBLE);
                card.clearColorFilter();
                // Trump cards and cards of rank 15 or 16 get the hint tint; the filter was cleared
                // just before, so tints from earlier layouts do not stay.
                if (card.getCardSuit() == GameState.getInstance().trumpCardSuit)
                {
                    card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                }
                if ((card.getCardRank() == 15 || card.getCardRank() == 16))
                {
                    card.setColorFilter(getResources().getColor(R.color.colorCardHint), PorterDuff.Mode.MULTIPLY);
                }
                card.setOnTouchListener(bottomTouchListener);
                card.setTouchSelected(false);
                card.setClickable(true);
                ObjectAnimator objectAnimatorX =
                        ObjectAnimator.ofFloat(card, View.X,boundsBottom.get(i));

                ObjectAnimator objectAnimatorY =
                        ObjectAnimator.ofFloat(card, View.Y, boundsEarlierBottom.get(i));

                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(card, View.SCALE_X, 1.00f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(card, View.SCALE_Y, 1.00f);

                ObjectAnimator rotationAnimatorNext = ObjectAnimator.ofFloat(card, View.ROTATION, 0);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorX,objectAnimatorY,scaleXAnimator,scaleYAnimator,rotationAnimatorNext);
                // Card i takes i × 100 × animationScale + 300 ms, so the last card ends last. For
                // 5 cards at the fast speed of 0.6 the times are 300, 360, 420, 480 and 540 ms,
                // and only the last set carries the end listener.
                animatorSet.setDuration((long) ((i*100)*animationScale + 300));
                if(i == totalCards -1)
                {
                    animatorSet.addListener(new CardAnimationEndCallback(PlayingScreen.this, callback));
                }
                animatorSet.start();
            }
        }
        else
        {
            int totalCards = userManager.userDataMap.get(BOTTOM).cards.size();
            if(totalCards == 0)
            {
                if (callback != null && handler != null)
                {
                    callback.onComplete();
                }
                return;
            }
            ArrayList<Float> boundsBottom = getBottomCardPositions(totalCards, true);
            ArrayList<Float> boundsEarlierBottom = getBottomCardPositions(totalCards, false);
            firstCardY = boundsEarlierBottom.get(0);

            for (int i = 0; i < totalCards; i++)
            {
                CardView card = userManager.userDataMap.get(BOTTOM).cards.get(i);
                // Before trump the cards are laid out face down and are not made clickable here,
                // and a different end listener, BottomCardAnimationListener, finishes the layout.
                card.showCardBack();
                card.bringToFront();
                card.setVisibility(View.VISIBLE);
                card.clearColorFilter();
                card.setOnTouchListener(bottomTouchListener);
                card.setTouchSelected(false);

                ObjectAnimator objectAnimatorX =
                        ObjectAnimator.ofFloat(card, View.X, boundsBottom.get(i));
                ObjectAnimator objectAnimatorY =
                        ObjectAnimator.ofFloat(card, View.Y, boundsEarlierBottom.get(i));
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(card, View.SCALE_X, 1.00f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(card, View.SCALE_Y, 1.00f);

                ObjectAnimator rotationAnimatorNext = ObjectAnimator.ofFloat(card, View.ROTATION, 0);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorX,objectAnimatorY,scaleXAnimator,scaleYAnimator,rotationAnimatorNext);
                animatorSet.setDuration((long) ((i*100)*animationScale + 300));
                if(i == totalCards -1)
                {
                    animatorSet.addListener(new BottomCardAnimationListener(PlayingScreen.this, callback));
                }
                animatorSet.start();
            }
        }
    }

    /**
     * Finds the bottom card with the same rank and suit as thrownCard, so a different CardView
     * object for the same card still matches; -1 when the bottom hand has no such card.
     */
    public final int findBottomCardIndex(CardView thrownCard)
    {
        for (int i = 0; i < userManager.userDataMap.get(BOTTOM).cards.size(); i++)
        {
            CardView card = userManager.userDataMap.get(BOTTOM).cards.get(i);
            if (card.getCardRank() ==thrownCard.getCardRank() && card.getCardSuit() == thrownCard.getCardSuit())
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds one PlayerData per seat bound to that seat's views and fills the static userManager
     * map. Only BOTTOM gets the touch listener; the robot seats get null.
     */
    public static void createPlayers(PlayingScreen playingScreen)
    {
        playingScreen.findViewById(R.id.clContainerUserBottom).setOnClickListener(new NamePopupClickListener(playingScreen));

        PlayerData dataUserBottom = new PlayerData(playingScreen,
                BOTTOM,
                playingScreen.findViewById(R.id.clContainerUserBottom),
                playingScreen.findViewById(R.id.llUserPointsBottom),
                playingScreen.findViewById(R.id.tvUserNameBottom),
                playingScreen.findViewById(R.id.ivUserDealBottom),
                playingScreen.findViewById(R.id.tvUserHandBottom),
                playingScreen.findViewById(R.id.tvUserTargetBottom),
                playingScreen.findViewById(R.id.ChatViewBottomUser),
                playingScreen.findViewById(R.id.tvChatMessageBottomUser),
                playingScreen.bottomTouchListener);
        // The bottom name comes from the UserName preference, with "Guest" as the default.
        dataUserBottom.setUserName(PrefsHelper.getString("UserName", "Guest"));

        PlayerData dataUserRight = new PlayerData(playingScreen,
                RIGHT,
                playingScreen.findViewById(R.id.clContainerUserRight),
                playingScreen.findViewById(R.id.llUserPointsRight),
                playingScreen.findViewById(R.id.tvUserNameRight),
                playingScreen.findViewById(R.id.ivUserDealRight),
                playingScreen.findViewById(R.id.tvUserHandRight),
                playingScreen.findViewById(R.id.tvUserTargetRight),
                playingScreen.findViewById(R.id.ChatViewRightUser),
                playingScreen.findViewById(R.id.tvChatMessageRightUser),
                null);
        // LEFT exists only in DO_TEEN_PANCH mode; in the other mode its container is hidden and
        // RIGHT is named "OPPONENT".
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            PlayerData dataUserLeft = new PlayerData(playingScreen,
                    LEFT,
                    playingScreen.findViewById(R.id.clContainerUserLeft),
                    playingScreen.findViewById(R.id.llUserPointsLeft),
                    playingScreen.findViewById(R.id.tvUserNameLeft),
                    playingScreen.findViewById(R.id.ivUserDealLeft),
                    playingScreen.findViewById(R.id.tvUserHandLeft),
                    playingScreen.findViewById(R.id.tvUserTargetLeft),
                    playingScreen.findViewById(R.id.ChatViewLeftUser),
                    playingScreen.findViewById(R.id.tvChatMessageLeftUser),
                    null);
            dataUserLeft.setUserName("LEFT");
            dataUserRight.setUserName("RIGHT");
            userManager.userDataMap.put(LEFT, dataUserLeft);
        }
        else
        {
            dataUserRight.setUserName("OPPONENT");
            playingScreen.findViewById(R.id.clContainerUserLeft).setVisibility(View.GONE);
        }
        userManager.userDataMap.put(BOTTOM, dataUserBottom);
        userManager.userDataMap.put(RIGHT, dataUserRight);
        // Hands and targets start at -1 for each seat getActiveSeats returns, the same unset value
        // resetBoard uses.
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            userManager.userDataMap.get(seat).hands = -1;
            userManager.userDataMap.get(seat).updateHandsText();
            userManager.userDataMap.get(seat).target = -1;
            userManager.userDataMap.get(seat).updateTargetText();
        }
    }

    /**
     * Starts one seat's turn in the card exchange that follows a round. A seat with extra hands in
     * scoreBoard gets its exchange runnable after 1000 × animationScale ms; a seat with none ends
     * its turn at once through turnEndCallback.
     */
    public final void startCardExchangeTurn(UserSeat user)
    {
        if(handler == null)
        {
            return;
        }
        // The seat is stored before changeGamePhase, so the saved game records whose exchange turn
        // it is.
        GameState.getInstance().currentCardExchangeUserSeat = user;
        if(changeGamePhase(GameCommand.HANDLE_CARD_EXCHANGE_TURN))
        {
            return;
        }
        // A robot's exchange turn takes the turn away from the bottom user, as its play turn does.
        GameState.getInstance().isBottomUserTurn = false;
        if(user == BOTTOM)
        {
            GameState.getInstance().isBottomUserTurn = true;
        }

        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            // The centered row has 10 slots in DO_TEEN_PANCH mode and 15 in the other mode, stored
            // for showTakeCardFromSide.
            centerCardXPositions = getTopCardPositions(10, true);
            int handsToExchangeBottom = scoreBoard.extraHands[BOTTOM.ordinal()];
            int handsToExchangeLeft = scoreBoard.extraHands[LEFT.ordinal()];
            int handsToExchangeRight = scoreBoard.extraHands[RIGHT.ordinal()];
            if(user == BOTTOM)
            {
                if(handsToExchangeBottom > 0)
                {
                    if(handler == null)
                    {
                        return;
                    }
                    // The runnables take the other seats' counts in their own orders:
                    // ScrollRunnable gets right, bottom and left; ShiftRunnable gets bottom and
                    // right; ScrollRightRunnable gets left and bottom. For example, BOTTOM with 2
                    // extra hands starts ScrollRunnable.
                    handler.postOrQueue(new ScrollRunnable(PlayingScreen.this,
                            handsToExchangeRight,
                            handsToExchangeBottom,
                            handsToExchangeLeft), (long) (1000*animationScale));
                    return;
                }
                if(turnEndCallback != null)
                {
                    turnEndCallback.onComplete();
                }
            }
            else if (user == LEFT)
            {
                if(handsToExchangeLeft > 0)
                {
                    if(handler == null)
                    {
                        return;
                    }
                    handler.postOrQueue(new ShiftRunnable(PlayingScreen.this,
                            handsToExchangeBottom, handsToExchangeRight), (long) (1000*animationScale));
                    return;
                }
                if(turnEndCallback != null)
                {
                    turnEndCallback.onComplete();
                }
            }
            else if(user == RIGHT)
            {
                if(handsToExchangeRight > 0)
                {
                    if(handler == null)
                    {
                        return;
                    }
                    handler.postOrQueue(new ScrollRightRunnable(PlayingScreen.this,
                            handsToExchangeLeft, handsToExchangeBottom), (long) (1000*animationScale));
                    return;
                }
                if(turnEndCallback != null)
                {
                    turnEndCallback.onComplete();
                }
            }
        }
        else
        {
            centerCardXPositions = getTopCardPositions(15, true);
            int handsToExchangeBottom = scoreBoard.extraHands[BOTTOM.ordinal()];
            int handsToExchangeRight = scoreBoard.extraHands[RIGHT.ordinal()];
            if(user == BOTTOM)
            {
                if(handsToExchangeBottom > 0)
                {
                    // In the two-seat mode the bottom's extra hands set how many cards are to come
                    // from RIGHT, stored in GameConfig before ShowRightRunnable runs.
                    GameConfig.getInstance().exchangeCountRight = handsToExchangeBottom;
                    if(handler == null)
                    {
                        return;
                    }
                    handler.postOrQueue(new ShowRightRunnable(PlayingScreen.this),
                            (long) (1000*animationScale));
                    return;
                }
                if(turnEndCallback != null)
                {
                    turnEndCallback.onComplete();
                }
            }
            else if (user == RIGHT)
            {
                if(handsToExchangeRight > 0)
                {
                    if(handler == null)
                    {
                        return;
                    }
                    handler.postOrQueue(new ResetScrollRunnable(PlayingScreen.this),
                            (long) (1000*animationScale));
                    return;
                }
                if(turnEndCallback != null)
                {
                    turnEndCallback.onComplete();
                }
            }
        }
    }

    /**
     * Picks the trump suit: the first active seat holding target 5 or 8 chooses, or
     * currentTurnUserSeat when none does. BOTTOM chooses through the suit picker; a robot chooses
     * at once from its hand.
     */
    public final void selectTrumpCard(final Callback then)
    {
        if(changeGamePhase(GameCommand.SELECT_TRUMP_CARD))
        {
            return;
        }
        Callback callback = new TrumpSelectedAction(PlayingScreen.this, then);

        UserSeat trumpSelectUserSeat = GameState.getInstance().currentTurnUserSeat;
        for(UserSeat seat : UserSeat.getActiveSeats())
        {
            if(userManager.userDataMap.get(seat).target == 5 || userManager.userDataMap.get(seat).target == 8)
            {
                trumpSelectUserSeat = seat;
                break;
            }
        }
        if(trumpSelectUserSeat==BOTTOM)
        {
            userTrumpContainer.setVisibility(View.VISIBLE);
            // All four suit images share one click listener; each image's tag holds its CardSuit,
            // which tells the listener which suit was tapped.
            View.OnClickListener selectListener = new CardClickListener(PlayingScreen.this, callback);
            TextView titleTrump = findViewById(R.id.tvTitleTrumpContainer);
            titleTrump.setTypeface(AppStyle.typeface);
            titleTrump.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(26));
            ImageView imgSpade = findViewById(R.id.ivTrumpSpade);
            imgSpade.setTag(CardSuit.SPADE);
            imgSpade.setOnClickListener(selectListener);
            ImageView imgHearts = findViewById(R.id.ivTrumpHearts);
            imgHearts.setTag(CardSuit.HEART);
            imgHearts.setOnClickListener(selectListener);
            ImageView imgClub = findViewById(R.id.ivTrumpClub);
            imgClub.setTag(CardSuit.CLUB);
            imgClub.setOnClickListener(selectListener);
            ImageView imgDiamond = findViewById(R.id.ivTrumpDiamond);
            imgDiamond.setTag(CardSuit.DIAMOND);
            imgDiamond.setOnClickListener(selectListener);
        }
        else
        {
            CardSuit selectedTrump;
            ArrayList<CardView> list = userManager.userDataMap.get(trumpSelectUserSeat).cards;
            int spadeGreaterEQ10 = 0, hartGreaterEQ10 = 0, clubGreaterEQ10 = 0, diamondGreaterEQ10 = 0;
            int spadeLessThan10 = 0, hartLessThan10 = 0, clubLessThan10 = 0, diamondLessThan10 = 0;
            // For each suit two counts are kept: cards of rank 11 or more, and every card of that
            // suit.
            for(int i=0; i<list.size(); i++)
            {
                if(list.get(i).getCardSuit() == CardSuit.SPADE)
                {
                    if(list.get(i).getCardRank() >= 11)
                    {
                        spadeGreaterEQ10++;
                    }
                    spadeLessThan10++;
                }
                else if(list.get(i).getCardSuit() == CardSuit.HEART)
                {
                    if(list.get(i).getCardRank() >= 11)
                    {
                        hartGreaterEQ10++;
                    }
                    hartLessThan10++;
                }
                else if(list.get(i).getCardSuit() == CardSuit.CLUB)
                {
                    if(list.get(i).getCardRank() >= 11)
                    {
                        clubGreaterEQ10++;
                    }
                    clubLessThan10++;
                }
                else if(list.get(i).getCardSuit() == CardSuit.DIAMOND)
                {
                    if(list.get(i).getCardRank() >= 11)
                    {
                        diamondGreaterEQ10++;
                    }
                    diamondLessThan10++;
                }
            }

            // The suit with the most high cards wins. Ties go to spades first, then hearts, then
            // clubs; diamonds win only with strictly more than each other suit. For example, high
            // counts of spades 1, hearts 2, clubs 2 and diamonds 0 pick hearts.
            if(spadeGreaterEQ10 >= hartGreaterEQ10 && spadeGreaterEQ10 >= clubGreaterEQ10 && spadeGreaterEQ10 >= diamondGreaterEQ10)
            {
                selectedTrump = CardSuit.SPADE;
            }
            else if(hartGreaterEQ10 > spadeGreaterEQ10 && hartGreaterEQ10 >= clubGreaterEQ10 && hartGreaterEQ10 >= diamondGreaterEQ10)
            {
                selectedTrump = CardSuit.HEART;
            }
            else if(clubGreaterEQ10 > spadeGreaterEQ10 && clubGreaterEQ10 > hartGreaterEQ10 && clubGreaterEQ10 >= diamondGreaterEQ10)
            {
                selectedTrump = CardSuit.CLUB;
            }
            else if(diamondGreaterEQ10 > spadeGreaterEQ10 && diamondGreaterEQ10 > clubGreaterEQ10 && diamondGreaterEQ10 > hartGreaterEQ10)
            {
                selectedTrump = CardSuit.DIAMOND;
            }
            else
            {
                if(spadeLessThan10 >= hartLessThan10 && spadeLessThan10 >= clubLessThan10 && spadeLessThan10 >= diamondLessThan10)
                {
                    selectedTrump = CardSuit.SPADE;
                }
                else if(hartLessThan10 > spadeLessThan10 && hartLessThan10 >= clubLessThan10 && hartLessThan10 >= diamondLessThan10)
                {
                    selectedTrump = CardSuit.HEART;
                }
                else if(clubLessThan10 > spadeLessThan10 && clubLessThan10 > hartLessThan10 && clubLessThan10 >= diamondLessThan10)
                {
                    selectedTrump = CardSuit.CLUB;
                }
                else
                {
                    selectedTrump = CardSuit.DIAMOND;
                }
            }
            // For a robot the trump is set at once; the chat bubble "Selecting Trump..." is shown,
            // and TrumpSelectedAction runs through ConditionalCallback afterwards.
            GameState.getInstance().trumpCardSuit = selectedTrump;
            GameState.getInstance().isTrumpSelected = true;
            userManager.userDataMap.get(trumpSelectUserSeat).showChat("Selecting Trump...", new ConditionalCallback(PlayingScreen.this, callback));
        }
    }

    /**
     * Draws the target cards that decide each seat's target in the first round. From the second
     * round on, isAlreadyGamePlayed makes this a direct call to the callback.
     */
    public final void selectTargetsForUser(Callback callback)
    {
        if(changeGamePhase(GameCommand.SELECT_TARGETS_FOR_USER))
        {
            return;
        }
        if(GameState.getInstance().isAlreadyGamePlayed)
        {
            if(callback != null) { callback.onComplete(); }
            return;
        }

        ArrayList<CardView> targetCards = new ArrayList<>();
        // DO_TEEN_PANCH mode draws from CardAssets.centerCardCodes, the other mode from
        // sevenEightCardCodes; the list is shuffled so the assignment is random.
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            for(int i =0; i<CardAssets.centerCardCodes.length; i++)
            {
                targetCards.add(createDefaultCard(CardAssets.centerCardCodes[i]));
            }
        }
        else
        {
            for(int i = 0; i< CardAssets.sevenEightCardCodes.length; i++)
            {
                targetCards.add(createDefaultCard(CardAssets.sevenEightCardCodes[i]));
            }
        }
        Collections.shuffle(targetCards);
        int[] cardSize = CardAssets.getCardSize(1.0f);

        findViewById(R.id.frmCards).bringToFront();

        SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.cardThrowSound);
        // Card i flies to the seat that UserSeat.fromIndex(i) returns, offset a quarter card right
        // and down from that seat's layout. All cards move at once for 1000 × animationScale ms.
        for(int i=0; i<targetCards.size(); i++)
        {
            int[] dstLoc = new int[2];
            userManager.userDataMap.get(UserSeat.fromIndex(i)).rootLayout.getLocationInWindow(dstLoc);
            dstLoc[0] = dstLoc[0] + cardSize[0]/4;
            dstLoc[1] = dstLoc[1] + cardSize[1]/4;
            CardView currentTargetCard = targetCards.get(i);
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(currentTargetCard, View.X, dstLoc[0]);
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(currentTargetCard, View.Y, dstLoc[1]);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateXAnimator,translateYAnimator);
            animatorSet.setDuration((long) (1000* animationScale));
            // Each listener gets its card's index and the whole list, together with the callback
            // for the end of the draw.
            animatorSet.addListener(new TargetCardAnimationListener(PlayingScreen.this,currentTargetCard, i, targetCards, callback));
            animatorSet.start();
        }
    }

    /**
     * Animates a seat's hand face down either into its seat area at scale 0.4 or into the centered
     * row at scale 0.65. An empty hand runs the callback directly when handler is set.
     */
    public final void rearrangeRobotCards(UserSeat fSelectedUserSeat, boolean isCentered, Callback callback)
    {
        int totalCards = userManager.userDataMap.get(fSelectedUserSeat).cards.size();
        if (totalCards == 0)
        {
            if (callback != null && handler != null)
            {
                callback.onComplete();
            }
            return;
        }

        ArrayList<Float> boundsX;
        ArrayList<Float> boundsY;
        if(isCentered)
        {
            // The centered row always uses the full slot count (10 or 15), and the cards take the
            // first totalCards slots; a hand of 7 in 10 slots therefore sits left of the row's
            // center.
            int totalCardFlip = GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH ? 10: 15 ;
            boundsX = getTopCardPositions(totalCardFlip, true);
            boundsY = getTopCardPositions(totalCardFlip, false);
        }
        else
        {
            boundsX = getRobotCardPositions(fSelectedUserSeat, totalCards, true);
            boundsY = getRobotCardPositions(fSelectedUserSeat, totalCards, false);
        }

        for (int i = 0; i < totalCards; i++)
        {
            CardView card = userManager.userDataMap.get(fSelectedUserSeat).cards.get(i);
            card.showCardBack();
            card.bringToFront();
            card.clearColorFilter();
            card.setVisibility(View.VISIBLE);

            ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(card, View.X, boundsX.get(i));
            ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(card, View.Y, boundsY.get(i));
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(card, View.SCALE_X,isCentered ? 0.65f : 0.4f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(card, View.SCALE_Y, isCentered ? 0.65f : 0.4f);
            ObjectAnimator rotationAnimatorNext = ObjectAnimator.ofFloat(card, View.ROTATION, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(tranXAnimator,tranYAnimator,scaleXAnimator,scaleYAnimator,rotationAnimatorNext);
            // Durations grow with i, as in rearrangeBottomCards, so the last card ends last and
            // only its set carries the end listener.
            animatorSet.setDuration((long) ((i*100)*animationScale + 300));

            if(i == totalCards -1)
            {
                animatorSet.addListener(new AnimationEndCallbackListener(PlayingScreen.this, callback));
            }
            animatorSet.start();
        }
    }

    public static void setHistoryVisible(PlayingScreen screen, boolean isVisible)
    {
        screen.findViewById(R.id.frmHistory).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the bottom user's pick from a robot's hand in the exchange: the robot's cards are
     * shuffled, laid face down in the centered row, and then BindCardTouchAction binds the touch
     * handling.
     */
    public final void takeCardFromSeat(UserSeat fSelectedSeat)
    {
        GameState.getInstance().isBottomUserTurn = true;
        Collections.shuffle(userManager.userDataMap.get(fSelectedSeat).cards);
        // leftExchange records the robot the bottom user takes from; moveCardToRobot later uses it
        // to choose where the returned card goes.
        GameConfig.getInstance().leftExchange = fSelectedSeat == LEFT;
        findViewById(R.id.frmCenterTenCards).setVisibility(View.VISIBLE);
        titleSelectCardFrom.setText(String.format("Take Card From %s", userManager.userDataMap.get(fSelectedSeat).getUserName().toUpperCase()));
        rearrangeRobotCards(fSelectedSeat,true, new BindCardTouchAction(PlayingScreen.this, fSelectedSeat));
    }

    /**
     * Shuffles the chosen robot's hand and sweeps each card from its slot to the X of card_Middle
     * and back over 1000 × animationScale ms. centerCardXPositions must have been filled by
     * startCardExchangeTurn with at least as many slots as the hand has cards.
     */
    public final void showTakeCardFromSide(boolean isLeft)
    {
        UserSeat fSelectedSeat = LEFT;
        if(!isLeft)
        {
            fSelectedSeat = RIGHT;
        }
        titleSelectCardFrom.setText(String.format("Take Card From %s", userManager.userDataMap.get(fSelectedSeat).getUserName()).toUpperCase());
        Collections.shuffle(userManager.userDataMap.get(fSelectedSeat).cards);
        int totalCards = userManager.userDataMap.get(fSelectedSeat).cards.size();
        int[] center = new int[2];
        findViewById(R.id.card_Middle).getLocationInWindow(center);
        for(int i=0; i<totalCards; i++)
        {
            CardView card = userManager.userDataMap.get(fSelectedSeat).cards.get(i);
            card.bringToFront();

            ObjectAnimator revealAnimatorX =
                    ObjectAnimator.ofFloat(card, View.X,
                            centerCardXPositions.get(i),
                            center[0],
                            centerCardXPositions.get(i));

            revealAnimatorX.setDuration((long) (1000*animationScale));
            revealAnimatorX.addListener(new TakeCardFromSideListener(PlayingScreen.this, card, i));
            revealAnimatorX.start();
        }
    }

    /**
     * Records one finished hand in the history pager. The map is copied into a LinkedHashMap, so
     * clearing seatCards later does not empty the entry, and the copy keeps the order in which the
     * source map iterates.
     */
    public void recordCenterCardHistory(UserSeat seat, Map<UserSeat, CardView> centerCards)
    {
        final RoundHistoryEntry historyEntry = new RoundHistoryEntry();
        UserSeat firstSeat = centerCards.keySet().iterator().next();
        historyEntry.cards = new LinkedHashMap<>(centerCards);
        historyEntry.seat = seat;
        centerCardsHistory.entries.add(historyEntry);
        historyPager.getAdapter().notifyDataSetChanged();
        try {
           if(handler != null){
               // The history pager moves to its last page after 125 ms × animationScale.
               handler.postOrQueue(new ScrollToLastPageRunnable(PlayingScreen.this), (long) (animationScale * 125));
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Restores a saved game.
     * The game state is restored based on the saved data.
     * @param resumeData The saved game data as a JSON object.
     */
    public static void restoreGameFromJson(PlayingScreen context, JSONObject resumeData)
    {
        // createCardsAndAddToFrame must run first. The saved cards are plain deserialized objects,
        // and each one is swapped for the live view in deck with the same rank and suit. A
        // saved card with no match is dropped.
        context.createCardsAndAddToFrame();
        try
        {
            // Each key is optional; a missing key leaves the current value in place, such as the
            // empty scoreBoard from onCreate.
            if(resumeData.has("KeyDiscardedCards") && resumeData.getString("KeyDiscardedCards") != null)
            {
                // The discarded cards are plain deserialized objects and are not swapped for the
                // live views in deck.
                context.discardedCards = GsonFactory.createGson().fromJson(resumeData.getString("KeyDiscardedCards"), CardView.getTypeTokenArrayList());
            }

            if(resumeData.has("KeyDefaultCards") && resumeData.getString("KeyDefaultCards") != null)
            {
                ArrayList<CardView> defaultJSONList = GsonFactory.createGson().fromJson(resumeData.getString("KeyDefaultCards"), CardView.getTypeTokenArrayList());
                ArrayList<CardView> defaultNewList = new ArrayList<>();
                if(defaultJSONList != null && defaultJSONList.size() != 0)
                {
                    for(CardView savedCard : defaultJSONList)
                    {
                        if(savedCard != null)
                        {
                            int targetIndex = context.indexInDefaultCards(savedCard);
                            if(targetIndex != -1)
                            {
                                CardView card = context.deck.get(targetIndex);
                                card.setTouchSelected(false);
                                card.updateImage();
                                card.setOnTouchListener(null);
                                defaultNewList.add(card);
                            }
                        }
                    }
                }
                // deck takes the saved order, so dealing by index hands out the same cards
                // as in the saved game. The seat cards below are looked up in this replaced list.
                context.deck = defaultNewList;
            }

            // Each loader is handed the next: CenterCardsLoader gets CenterCardHistoryLoader,
            // which gets ResumeGamePhaseCallback. The chain starts only after the bottom hand is laid
            // out. Robot hands are laid out with no callback, so they do not hold it back.
            Callback phaseCallback = new ResumeGamePhaseCallback(context, resumeData);
            Callback historyCallback = new CenterCardHistoryLoader(context, resumeData, phaseCallback);
            Callback callback = new CenterCardsLoader(context, resumeData, historyCallback);
            // The trump badge is shown from GameState as it stands when this runs, with a 10 ms
            // pop and no callback.
            if (GameState.getInstance().isTrumpSelected)
            {
                context.showTrumpOverlay(10, null);
            }

            if(resumeData.has("KeyCardExchangeData") && resumeData.getString("KeyCardExchangeData") != null)
            {
                // GameConfig's shared instance is replaced, so exchange counts, exchangeIndex and
                // leftExchange continue from the save.
                GameConfig.instance = GsonFactory.createGson().fromJson(resumeData.getString("KeyCardExchangeData"), GameConfig.class);
            }
            if(resumeData.has("KeyScoreBoard") && resumeData.getString("KeyScoreBoard") != null)
            {
                scoreBoard = GsonFactory.createGson().fromJson(resumeData.getString("KeyScoreBoard"), ScoreCardDataManager.class);
            }
            if(resumeData.has("KeyAllUserData") && resumeData.getString("KeyAllUserData") != null)
            {
                UserManager savedUserManager = GsonFactory.createGson().fromJson(resumeData.getString("KeyAllUserData"), UserManager.class);
                for(PlayerData userData : savedUserManager.userDataMap.values())
                {
                    if(userData != null)
                    {
                        // seat from the save selects the live PlayerData. Name, hands,
                        // target, dealer flag and cards are copied onto it, so the views bound in
                        // createPlayers stay in place.
                        userManager.userDataMap.get(userData.seat).setUserName(userData.getUserName());

                        userManager.userDataMap.get(userData.seat).hands = userData.hands;
                        userManager.userDataMap.get(userData.seat).updateHandsText();

                        userManager.userDataMap.get(userData.seat).target = userData.target;
                        userManager.userDataMap.get(userData.seat).updateTargetText();

                        userManager.userDataMap.get(userData.seat).setDealer(userData.dealer);
                        // Saved seat cards are mapped to views in the replaced deck by rank and
                        // suit and appended with addCard; a card with no match is skipped.
                        ArrayList<CardView> savedCards = userData.cards;
                        if(savedCards != null && savedCards.size() != 0)
                        {
                            int totalSeatCards = savedCards.size();
                            for(int i=0; i<totalSeatCards; i++)
                            {
                                int targetIndex = context.indexInDefaultCards(savedCards.get(i));
                                if(targetIndex != -1)
                                {
                                    userManager.userDataMap.get(userData.seat).addCard(context.deck.get(targetIndex));
                                }
                            }
                        }
                    }
                }
            }
            // Robot hands are laid out first without callbacks; the bottom layout carries the
            // chain through DelegatingCallback.
            if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
            {
                context.rearrangeRobotCards(LEFT, false, null);
            }
            context.rearrangeRobotCards(RIGHT, false, null);
            context.rearrangeBottomCards(new DelegatingCallback(context, callback));
        }
        catch (Exception ex)
        {
            // Any failure while restoring is reported as a RESUME GAME CRASHED analytics event
            // with the exception message, the dialog is closed, and a new game starts through
            // startGame.
            ex.printStackTrace();

            AnalyticsEvent event = new AnalyticsEvent("RESUME GAME CRASHED");
            event.put("EXCEPTION", ex.getMessage());
            AnalyticsTracker.getInstance().track(event);

            if(context.progressDialog != null)
            {
                context.progressDialog.dismiss();
                context.progressDialog.applyImmersiveMode();
            }
            context.startGame();
        }
    }

    /**
     * Moves a random bottom card to the chosen robot during the exchange. Random.nextInt needs a
     * positive bound, so the bottom hand must not be empty here.
     */
    public final void giveRandomCardToRobot(boolean isLeftRobot, int exchangeCount)
    {
        int targetIndex =  new Random().nextInt(userManager.userDataMap.get(BOTTOM).cards.size());
        UserSeat fSelectedUserSeat = RIGHT;
        if(isLeftRobot)
        {
            fSelectedUserSeat = LEFT;
        }
        CardView target = userManager.userDataMap.get(BOTTOM).removeCard(targetIndex);
        if(target != null)
        {
            userManager.userDataMap.get(fSelectedUserSeat).addCard(target);
            // ShowBoardAction receives the robot side and exchangeCount after the robot's hand is
            // laid out, so the exchange can go on from there.
            rearrangeRobotCards(fSelectedUserSeat,false, new ShowBoardAction(PlayingScreen.this, isLeftRobot, exchangeCount));
        }
    }

    /**
     * Starts the robots' dealing steps for the exchange. splitCount is a one-element array shared
     * by both actions, so a decrement made by either one is seen by the other.
     */
    public static void startDealAnimations(PlayingScreen screen, boolean rightRobot, boolean leftRobot, int deductionCount, int exchangeCount)
    {
        if(screen.handler == null)
        {
            return;
        }

        int[] splitCount = new int[] { deductionCount};
        Random rand = new Random();
        screen.dealLeftAction = new DealLeftAction(screen, rand, leftRobot, splitCount, exchangeCount);
        screen.dealRightAction = new DealRightStepAction(screen, rand, rightRobot, splitCount, exchangeCount);

        // RIGHT starts before LEFT, and each started robot lowers the counter by one; for example,
        // a deductionCount of 2 with both robots reaches 0 once both have started.
        if(rightRobot)
        {
            splitCount[0]--;
            screen.dealRightAction.onComplete();
        }
        if(leftRobot)
        {
            splitCount[0]--;
            screen.dealLeftAction.onComplete();
        }
    }

    /**
     * Flips the cards from the back (rotationY 180) to the front (0). Cards run from the last to
     * the first, each starting one step later, so card 0 flips last.
     */
    public static void animateCardsFlip(PlayingScreen screen, ArrayList<CardView> cardViewArrayList, int timeToDelayInMillis, Callback callback)
    {
        int delay = (int) (timeToDelayInMillis * screen.animationScale);
        if(cardViewArrayList == null || cardViewArrayList.size() == 0)
        {
            if(callback != null && screen.handler != null)
            {
                callback.onComplete();
            }
            return;
        }
        int size = cardViewArrayList.size();
        // The step is the scaled delay divided by the card count. For 1000 ms at scale 1.0 with 4
        // cards, cards 3, 2, 1 and 0 start at 250, 500, 750 and 1000 ms, and each flip lasts 1000
        // ms.
        int delayPerCardMillis = delay / size;
        for(int i = size - 1; i>=0; i--)
        {
            CardView card = cardViewArrayList.get(i);
            ObjectAnimator animation = ObjectAnimator.ofFloat(card, View.ROTATION_Y, 180.0f, 0.0f);
            animation.setDuration(delay);
            animation.setStartDelay((size - i)*delayPerCardMillis);
            animation.addListener(new CardHintAnimationListener(screen, card, delay, i, callback));
            animation.start();
        }
    }

    /**
     * Throws the seat's card named by nameCard to that seat's slot in the center, shrinking it to
     * 0.8 over 150 × animationScale ms; CardAnimationListener gets the card's index in the hand.
     */
    public final void animateCardToCenter(UserSeat seat, String nameCard, GameListener callback)
    {
        if(nameCard == null || nameCard.isEmpty())
        {
            return;
        }
        if(handler == null)
        {
            return;
        }
        // nameCard has the form suit code, dash, rank, as in "c-14": part 0 is matched against the
        // suit's code and part 1 is parsed as the rank.
        String[] nameCards = nameCard.split("-");
        int rank = Integer.parseInt(nameCards[1]);

        String suitCode = nameCards[0];
        int index = -1;
        int cardsInSeat = userManager.userDataMap.get(seat).cards.size();
        ArrayList<CardView> cardViews = userManager.userDataMap.get(seat).cards;
        for (int i = 0; i < cardsInSeat; i++)
        {
            CardView card = cardViews.get(i);
            if (card.getCardRank() == rank && card.getCardSuit().getCode().contentEquals(suitCode))
            {
                index = i;
                break;
            }
        }
        // When the seat does not hold the named card, nothing moves and the callback is not
        // called.
        if(index == -1) { return; }
        CardView evaluationCard = userManager.userDataMap.get(seat).cards.get(index);
        int[] dstLoc = new int[2];
        // A seat other than the three leaves dstLoc at 0, 0.
        if(seat == BOTTOM)
        {
            findViewById(R.id.ivThrownCardCenterBottomUser).getLocationInWindow(dstLoc);
        }
        else if(seat == RIGHT)
        {
            findViewById(R.id.ivThrownCardCenterRightUser).getLocationInWindow(dstLoc);
        }
        else if(seat == LEFT)
        {
            findViewById(R.id.ivThrownCardCenterLeftUser).getLocationInWindow(dstLoc);
        }

        ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(evaluationCard, View.X, dstLoc[0]);
        ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(evaluationCard, View.Y, dstLoc[1]);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(evaluationCard, View.SCALE_X, 0.80f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(evaluationCard, View.SCALE_Y, 0.80f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(tranXAnimator,tranYAnimator,scaleXAnimator,scaleYAnimator);
        set.setDuration((long) (150 * animationScale));
        set.addListener(new CardAnimationListener(PlayingScreen.this, evaluationCard, callback, index));
        set.start();
    }

    /**
     * X values gather around a point a quarter of the seat layout's width in from its left edge,
     * margin = scale(5) apart. With margin 10, four cards get -15, -5, 5, 15 and three get
     * -10, 0, 10 around that point. BOTTOM uses the bottom-row layout instead.
     */
    public ArrayList<Float> getRobotCardPositions(UserSeat seat, int totalCards, boolean forX)
    {
        if(seat == UserSeat.BOTTOM)
        {
            return getBottomCardPositions(totalCards, forX);
        }
        int cardHeight = CardAssets.getCardSize(0.4f)[1];
        ArrayList<Float> listPositionalData = new ArrayList<>();
        int[] boundsParent = new int[2];
        userManager.userDataMap.get(seat).rootLayout.getLocationInWindow(boundsParent);
        boundsParent[0] = (int)(boundsParent[0] + ((float) userManager.userDataMap.get(seat).rootLayout.getWidth()/4));
        int margin = AppStyle.scale(5);
        float totalLength = ((float)margin/2);
        if(forX)
        {
            if(totalCards %2 == 0)
            {
                float baseLength = totalLength;
                for(int i=0; i<totalCards/2; i++)
                {
                    listPositionalData.add(0,boundsParent[0] - baseLength);
                    listPositionalData.add(boundsParent[0] + baseLength);
                    baseLength = totalLength + (margin * (i+1));
                }
            }
            else
            {
                // For an odd count the middle card sits on the reference point and the others are
                // margin, 2 × margin and so on to each side.
                float offset = margin;
                listPositionalData.add(0,(float)boundsParent[0]);
                for(int i=0; i<(totalCards-1)/2; i++)
                {
                    listPositionalData.add(0,boundsParent[0] - offset);
                    listPositionalData.add(boundsParent[0] + offset);
                    offset = (margin * (i+2));
                }
            }
        }
        else
        {
            // Every card gets the same Y: layout top + layout height - half the height of a card
            // at scale 0.4 + scale(5).
            int y = boundsParent[1] + (userManager.userDataMap.get(seat).rootLayout.getHeight() - (cardHeight/2)) + AppStyle.scale(5);
            boundsParent[1] = y;
            for(int i=0; i<totalCards; i++)
            {
                listPositionalData.add((float) boundsParent[1]);
            }
        }
        return listPositionalData;
    }

    /**
     * Shows the trump badge over the center pile and pops it from scale 1 to 3 and back to 2 over
     * duration × animationScale ms; CardFadeAnimatorListener receives the callback, which may be
     * null.
     */
    public final void showTrumpOverlay(int duration, Callback callback)
    {
        // The badge view is created and added to frmCards only once; later calls reuse it and
        // reposition it on the pile.
        if(trumpBadge == null)
        {
            trumpBadge = new ImageView(this);
            int padding = AppStyle.scale(7);
            trumpBadge.setPadding(padding, padding , padding, padding);
            trumpBadge.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int size = AppStyle.scale(60);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            FrameLayout frameLayout = findViewById(R.id.frmCards);
            frameLayout.addView(trumpBadge, params);
        }
        int[] dstLoc = new int[2];
        findViewById(R.id.ivCenterPileCard).getLocationInWindow(dstLoc);

        trumpBadge.setX(dstLoc[0]);
        trumpBadge.setY(dstLoc[1]);
        trumpBadge.setBackgroundResource(0);
        CardSuit trumpSuit = GameState.getInstance().trumpCardSuit;
        // CardSuit.NULL matches none of these branches, so the badge keeps whatever image it had.
        if(trumpSuit == CardSuit.SPADE)
        {
            trumpBadge.setImageResource(R.drawable.trump_spades);
        }
        else if(trumpSuit == CardSuit.HEART)
        {
            trumpBadge.setImageResource(R.drawable.trump_hearts);
        }
        else if(trumpSuit == CardSuit.CLUB)
        {
            trumpBadge.setImageResource(R.drawable.trump_club);
        }
        else if(trumpSuit == CardSuit.DIAMOND)
        {
            trumpBadge.setImageResource(R.drawable.trump_diamond);
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(trumpBadge, View.SCALE_X, 1.0f, 3.0f, 2.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(trumpBadge, View.SCALE_Y, 1.0f, 3.0f, 2.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration((long)(duration*animationScale));
        set.playTogether(scaleXAnimator,scaleYAnimator);
        set.addListener(new CardFadeAnimatorListener(PlayingScreen.this, callback));
        set.start();
    }

    /**
     * Sweeps all center cards to the winning seat's layout over 750 × animationScale ms. Every
     * card's listener gets the same one-element flagAnimationRun array, so the listeners share one
     * flag.
     */
    public final void collectCenterCards(UserSeat selectedWinnerUserSeat, Callback callback)
    {
        final boolean[] flagAnimationRun = {false};
        int[] dstLoc = new int[2];
        userManager.userDataMap.get(selectedWinnerUserSeat).rootLayout.getLocationInWindow(dstLoc);
        SoundManager.getInstance(PlayingScreen.this).playSound(SoundManager.winnerHandSound);
        for(final CardView card : seatCards.values())
        {
            ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(card, View.X, dstLoc[0]);
            ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(card, View.Y, dstLoc[1]);
            ObjectAnimator centerRotate = ObjectAnimator.ofFloat(card, View.ROTATION, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(centerRotate,tranXAnimator, tranYAnimator);
            set.setDuration((long) (750 * animationScale));
            set.addListener(new AnimatorEndListener(PlayingScreen.this, card, flagAnimationRun, callback));
            set.start();
        }
    }

    /**
     * Lets the bottom user play, or picks a card for a robot seat from its hand, the cards in the
     * center and the cards that are still unseen, and throws it to the center.
     */
    public final void robotChooseAndPlayCard(final UserSeat userSeat, final GameListener callback)
    {
        if(userSeat == BOTTOM)
        {
            // No card is chosen for BOTTOM here. BottomTurnStartCallback receives the callback once
            // the bottom hand is laid out.
            rearrangeBottomCards(new BottomTurnStartCallback(PlayingScreen.this, callback));
        }
        else
        {
            // A robot's turn highlights its seat and takes the turn away from the bottom user.
            userManager.userDataMap.get(userSeat).setHighlighted(true);
            GameState.getInstance().isBottomUserTurn = false;

            // A robot with no cards plays nothing, and the callback is not called.
            if(userManager.userDataMap.get(userSeat).cards.size() > 0)
            {
                // Sorting and picking work on a copy, so the robot's real hand keeps its order
                // until animateCardToCenter moves a card.
                ArrayList<CardView> ownCardList = new ArrayList<>(userManager.userDataMap.get(userSeat).cards);
                ArrayList<CardView> myOwnPile = new ArrayList<>(discardedCards);
                CardView chosenCard;
                selection:
                {
                    try
                    {
                        // myOwnPile starts as a copy of discardedCards with the cards now in the center
                        // removed. Checks below that test myOwnPile look at that pile, not at the
                        // robot's hand.
                        for (UserSeat place : seatCards.keySet())
                        {
                            myOwnPile.remove(seatCards.get(place));
                        }
                        // The reference cards are static and created only on the first robot turn.
                        // chosenCard may be one of these references rather than a card from the
                        // hand; only its card string reaches animateCardToCenter, which finds the
                        // matching card in the seat's hand.
                        if (RobotCards.clubAce == null)
                        {
                            RobotCards.clubAce = CardView.createReference(this, "c-14");
                            RobotCards.heartAce = CardView.createReference(this, "h-14");
                            RobotCards.diamondAce = CardView.createReference(this, "d-14");
                            RobotCards.spadeAce = CardView.createReference(this, "s-14");
                            RobotCards.clubKing = CardView.createReference(this, "c-13");
                            RobotCards.heartKing = CardView.createReference(this, "h-13");
                            RobotCards.diamondKing = CardView.createReference(this, "d-13");
                            RobotCards.spadeKing = CardView.createReference(this, "s-13");
                            RobotCards.clubQueen = CardView.createReference(this, "c-12");
                            RobotCards.heartQueen = CardView.createReference(this, "h-12");
                            RobotCards.diamondQueen = CardView.createReference(this, "d-12");
                            RobotCards.spadeQueen = CardView.createReference(this, "s-12");
                            RobotCards.clubJack = CardView.createReference(this, "c-11");
                            RobotCards.heartJack = CardView.createReference(this, "h-11");
                            RobotCards.diamondJack = CardView.createReference(this, "d-11");
                            RobotCards.spadeJack = CardView.createReference(this, "s-11");
                            RobotCards.spadeFifteen = CardView.createReference(this, "s-15");
                            RobotCards.heartSixteen = CardView.createReference(this, "h-16");
                        }
                        boolean sevenHigher = GameState.getInstance().isSevenHigher();
                        // ownCardList.get(0) below is the first card under TRUMP_RANK_COMPARATOR,
                        // and the per-suit lists keep that order.
                        Collections.sort(ownCardList, CardView.TRUMP_RANK_COMPARATOR);
                        ArrayList<CardView> hearts = new ArrayList<>();
                        ArrayList<CardView> spades = new ArrayList<>();
                        ArrayList<CardView> diamonds = new ArrayList<>();
                        ArrayList<CardView> clubs = new ArrayList<>();
                        for (CardView card : ownCardList)
                        {
                            if (card.getCardSuit() == CardSuit.SPADE)
                            {
                                spades.add(card);
                            }
                            else if (card.getCardSuit() == CardSuit.HEART)
                            {
                                hearts.add(card);
                            }
                            else if (card.getCardSuit() == CardSuit.DIAMOND)
                            {
                                diamonds.add(card);
                            }
                            else if (card.getCardSuit() == CardSuit.CLUB)
                            {
                                clubs.add(card);
                            }
                        }

                        if (seatCards.size() == 0)
                        {
                            // Leading the hand
                            if (RobotCards.contains(ownCardList, RobotCards.clubQueen) && RobotCards.contains(ownCardList, RobotCards.clubAce)
                                    && RobotCards.contains(ownCardList, RobotCards.clubKing))
                            {
                                chosenCard = RobotCards.clubQueen;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartQueen) && RobotCards.contains(ownCardList, RobotCards.heartAce)
                                    && RobotCards.contains(ownCardList, RobotCards.heartKing))
                            {
                                if (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartQueen;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondQueen) && RobotCards.contains(ownCardList, RobotCards.diamondAce)
                                        && RobotCards.contains(ownCardList, RobotCards.diamondKing))
                                {
                                    chosenCard = RobotCards.diamondQueen;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeQueen) && RobotCards.contains(ownCardList, RobotCards.spadeAce)
                                        && RobotCards.contains(ownCardList, RobotCards.spadeKing)
                                        && (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeQueen;
                                    break selection;
                                }
                            }
                            // Next, king with ace of the same suit leads the king, with the same
                            // order and the same extra heart and spade conditions.
                            if (RobotCards.contains(ownCardList, RobotCards.clubKing) && RobotCards.contains(ownCardList, RobotCards.clubAce))
                            {
                                chosenCard = RobotCards.clubKing;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartKing) && RobotCards.contains(ownCardList, RobotCards.heartAce))
                            {
                                if (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartKing;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondKing) && RobotCards.contains(ownCardList, RobotCards.diamondAce))
                                {
                                    chosenCard = RobotCards.diamondKing;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeKing) && RobotCards.contains(ownCardList, RobotCards.spadeAce)
                                        && (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeKing;
                                    break selection;
                                }
                            }
                            // Next, a lone ace is led, clubs first, then hearts or else diamonds
                            // and spades, with the same conditions.
                            if (RobotCards.contains(ownCardList, RobotCards.clubAce))
                            {
                                chosenCard = RobotCards.clubAce;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartAce))
                            {
                                if (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartAce;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondAce))
                                {
                                    chosenCard = RobotCards.diamondAce;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeAce)
                                        && (!sevenHigher || RobotCards.contains(ownCardList, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeAce;
                                    break selection;
                                }
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.clubAce))
                            {
                                chosenCard = RobotCards.clubAce;
                                break selection;
                            }
                            // From here on the high cards that must be gone are looked up in
                            // myOwnPile, the played cards, rather than in the hand; for example,
                            // the heart ace is led when sevenHigher is off or the rank-16 heart
                            // has already been played.
                            if (RobotCards.contains(ownCardList, RobotCards.heartAce))
                            {
                                if (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartAce;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondAce))
                                {
                                    chosenCard = RobotCards.diamondAce;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeAce)
                                        && (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeAce;
                                    break selection;
                                }
                            }
                            // A king is led when its suit's ace has been played; a queen when ace
                            // and king have been played; a jack when ace, king and queen have.
                            if (RobotCards.contains(ownCardList, RobotCards.clubKing) && RobotCards.contains(myOwnPile, RobotCards.clubAce))
                            {
                                chosenCard = RobotCards.clubKing;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartKing) && RobotCards.contains(myOwnPile, RobotCards.heartAce))
                            {
                                if (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartKing;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondKing) && RobotCards.contains(myOwnPile, RobotCards.diamondAce))
                                {
                                    chosenCard = RobotCards.diamondKing;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeKing) && RobotCards.contains(myOwnPile, RobotCards.spadeAce)
                                        && (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeKing;
                                    break selection;
                                }
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.clubQueen) && RobotCards.contains(myOwnPile, RobotCards.clubAce)
                                    && RobotCards.contains(myOwnPile, RobotCards.clubKing))
                            {
                                chosenCard = RobotCards.clubQueen;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartQueen) && RobotCards.contains(myOwnPile, RobotCards.heartAce)
                                    && RobotCards.contains(myOwnPile, RobotCards.heartKing))
                            {
                                if (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartQueen;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondQueen) && RobotCards.contains(myOwnPile, RobotCards.diamondAce)
                                        && RobotCards.contains(myOwnPile, RobotCards.diamondKing))
                                {
                                    chosenCard = RobotCards.diamondQueen;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeQueen) && RobotCards.contains(myOwnPile, RobotCards.spadeAce)
                                        && RobotCards.contains(myOwnPile, RobotCards.spadeKing)
                                        && (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeQueen;
                                    break selection;
                                }
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.clubJack) && RobotCards.contains(myOwnPile, RobotCards.clubAce)
                                    && RobotCards.contains(myOwnPile, RobotCards.clubKing) && RobotCards.contains(myOwnPile, RobotCards.clubQueen))
                            {
                                chosenCard = RobotCards.clubJack;
                                break selection;
                            }
                            if (RobotCards.contains(ownCardList, RobotCards.heartJack) && RobotCards.contains(myOwnPile, RobotCards.heartAce)
                                    && RobotCards.contains(myOwnPile, RobotCards.heartKing) && RobotCards.contains(myOwnPile, RobotCards.heartQueen))
                            {
                                if (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartJack;
                                    break selection;
                                }
                            }
                            else
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.diamondJack) && RobotCards.contains(myOwnPile, RobotCards.diamondAce)
                                        && RobotCards.contains(myOwnPile, RobotCards.diamondKing) && RobotCards.contains(myOwnPile, RobotCards.diamondQueen))
                                {
                                    chosenCard = RobotCards.diamondJack;
                                    break selection;
                                }
                                if (RobotCards.contains(ownCardList, RobotCards.spadeJack) && RobotCards.contains(myOwnPile, RobotCards.spadeAce)
                                        && RobotCards.contains(myOwnPile, RobotCards.spadeKing) && RobotCards.contains(myOwnPile, RobotCards.spadeQueen)
                                        && (!sevenHigher || RobotCards.contains(myOwnPile, RobotCards.spadeFifteen)))
                                {
                                    chosenCard = RobotCards.spadeJack;
                                    break selection;
                                }
                            }
                            // With no rule matched, the robot leads its first card that is not
                            // trump, or its first card when it holds only trump.
                            for (int i = 0; i < ownCardList.size(); i++)
                            {
                                if (ownCardList.get(i).getCardSuit() != GameState.getInstance().getTrumpSuit())
                                {
                                    chosenCard = ownCardList.get(i);
                                    break selection;
                                }
                            }
                            chosenCard = ownCardList.get(0);
                            break selection;
                        }
                        else if (seatCards.size() == 1)
                        {
                            // Second to play
                            CardView leadCard = seatCards.get(seatCards.keySet().iterator().next());
                            // Second to play. highLead marks a lead of rank 14 or more, and
                            // suitCards holds the robot's cards of the lead suit; a lead suit
                            // other than the four gives an empty list.
                            boolean highLead = leadCard.getCardRank() >= 14;
                            CardSuit leadSuit = leadCard.getCardSuit();
                            ArrayList<CardView> suitCards;
                            if (leadSuit == CardSuit.SPADE)
                            {
                                suitCards = spades;
                            }
                            else if (leadSuit == CardSuit.HEART)
                            {
                                suitCards = hearts;
                            }
                            else if (leadSuit == CardSuit.DIAMOND)
                            {
                                suitCards = diamonds;
                            }
                            else if (leadSuit != CardSuit.CLUB)
                            {
                                suitCards = new ArrayList<>();
                            }
                            else
                            {
                                suitCards = clubs;
                            }
                            // A trump lead with no trump held plays the first card; otherwise the
                            // trump cards are sorted with TRUMP_RANK_COMPARATOR.
                            if (leadSuit == GameState.getInstance().getTrumpSuit())
                            {
                                if (suitCards.size() <= 0)
                                {
                                    chosenCard = ownCardList.get(0);
                                    break selection;
                                }
                                Collections.sort(suitCards, CardView.TRUMP_RANK_COMPARATOR);
                            }
                            else
                            {
                                // Without the lead suit the robot plays its first trump under
                                // RANK_COMPARATOR, or its first card when it has no trump.
                                if (suitCards.size() <= 0)
                                {
                                    ArrayList<CardView> trumpCards = new ArrayList<>();
                                    for (int i = 0; i < ownCardList.size(); i++)
                                    {
                                        if (ownCardList.get(i).getCardSuit() == GameState.getInstance().getTrumpSuit())
                                        {
                                            trumpCards.add(ownCardList.get(i));
                                        }
                                    }
                                    if (trumpCards.size() > 0)
                                    {
                                        Collections.sort(trumpCards, CardView.RANK_COMPARATOR);
                                        chosenCard = trumpCards.get(0);
                                        break selection;
                                    }
                                    chosenCard = ownCardList.get(0);
                                    break selection;
                                }
                                Collections.sort(suitCards, CardView.RANK_COMPARATOR);
                            }
                            // Against a lead below 14, the robot tries in turn: an ace of the
                            // suit, immediately unless sevenHigher is set, in which case only once
                            // both the rank-15 spade and rank-16 heart are in myOwnPile; then its
                            // first card of rank 15 or more; then its first card ranked above the
                            // lead; otherwise its first card of the suit.
                            if (!highLead)
                            {
                                for (int i = 0; i < suitCards.size(); i++)
                                {
                                    if (suitCards.get(i).getCardRank() == 14)
                                    {
                                        if (!sevenHigher)
                                        {
                                            chosenCard = suitCards.get(i);
                                            break selection;
                                        }
                                        if (RobotCards.contains(myOwnPile, RobotCards.spadeFifteen)
                                                && RobotCards.contains(myOwnPile, RobotCards.heartSixteen))
                                        {
                                            chosenCard = suitCards.get(i);
                                            break selection;
                                        }
                                    }
                                }
                                for (int i = 0; i < suitCards.size(); i++)
                                {
                                    if (suitCards.get(i).getCardRank() >= 15)
                                    {
                                        chosenCard = suitCards.get(i);
                                        break selection;
                                    }
                                }
                                for (int i = 0; i < suitCards.size(); i++)
                                {
                                    if (suitCards.get(i).getCardRank() > leadCard.getCardRank())
                                    {
                                        chosenCard = suitCards.get(i);
                                        break selection;
                                    }
                                }
                                chosenCard = suitCards.get(0);
                                break selection;
                            }
                            // Against a lead of 15 or 16 the robot plays its first card of the
                            // suit. Against an ace it plays the rank-15 spade or else the rank-16
                            // heart when it holds one in the suit, otherwise its first card of the
                            // suit.
                            if (leadCard.getCardRank() != 14)
                            {
                                chosenCard = suitCards.get(0);
                                break selection;
                            }
                            if (RobotCards.contains(suitCards, RobotCards.spadeFifteen))
                            {
                                chosenCard = RobotCards.spadeFifteen;
                                break selection;
                            }
                            if (RobotCards.contains(suitCards, RobotCards.heartSixteen))
                            {
                                chosenCard = RobotCards.heartSixteen;
                                break selection;
                            }
                            chosenCard = suitCards.get(0);
                            break selection;
                        }
                        else if (seatCards.size() == 2)
                        {
                            // Third to play
                            CardView leadCard = null;
                            // With two cards down, winningCard is the current winner under
                            // CardView.canBeat, and leadCard is the first key the map returns.
                            // secondBeatsFirst ends true only when the card examined last took the
                            // hand from the one before it.
                            CardView winningCard = null;
                            boolean secondBeatsFirst = false;
                            // Example: with cards of rank 10 and then 12 of the same suit and
                            // canBeat true for the second, winningCard becomes the 12, leadCard
                            // stays the 10, and secondBeatsFirst is true.
                            for (UserSeat place : seatCards.keySet())
                            {
                                secondBeatsFirst = winningCard != null && CardView.canBeat(winningCard, seatCards.get(place));
                                if (secondBeatsFirst || winningCard == null)
                                {
                                    winningCard = seatCards.get(place);
                                }
                                if (leadCard == null)
                                {
                                    leadCard = seatCards.get(place);
                                }
                            }
                            ArrayList<CardView> suitCards;
                            if (leadCard.getCardSuit() == CardSuit.HEART)
                            {
                                suitCards = hearts;
                            }
                            else if (leadCard.getCardSuit() == CardSuit.CLUB)
                            {
                                suitCards = clubs;
                            }
                            else if (leadCard.getCardSuit() == CardSuit.SPADE)
                            {
                                suitCards = spades;
                            }
                            else if (leadCard.getCardSuit() == CardSuit.DIAMOND)
                            {
                                suitCards = diamonds;
                            }
                            else
                            {
                                suitCards = null;
                            }
                            // Third to play while holding the lead suit; the suit cards are sorted
                            // with RANK_COMPARATOR before choosing.
                            if (suitCards.size() > 0)
                            {
                                Collections.sort(suitCards, CardView.RANK_COMPARATOR);
                                // When the current winner is not trump, or is of the lead suit,
                                // the robot follows suit and tries to beat the relevant card.
                                if (winningCard.getCardSuit() != GameState.getInstance().getTrumpSuit()
                                        || leadCard.getCardSuit() == winningCard.getCardSuit())
                                {
                                    int pickIndex = 0;
                                    if (winningCard.getCardSuit() == leadCard.getCardSuit())
                                    {
                                        // If the second card took the hand: against 15 or more the
                                        // robot plays its first suit card; against an ace it plays
                                        // the rank-15 spade, else the rank-16 heart, else its
                                        // first suit card.
                                        if (secondBeatsFirst)
                                        {
                                            if (winningCard.getCardRank() >= 15)
                                            {
                                                chosenCard = suitCards.get(0);
                                                break selection;
                                            }
                                            if (winningCard.getCardRank() == 14)
                                            {
                                                if (RobotCards.contains(suitCards, RobotCards.spadeFifteen))
                                                {
                                                    chosenCard = RobotCards.spadeFifteen;
                                                    break selection;
                                                }
                                                if (RobotCards.contains(suitCards, RobotCards.heartSixteen))
                                                {
                                                    chosenCard = RobotCards.heartSixteen;
                                                    break selection;
                                                }
                                                chosenCard = suitCards.get(0);
                                                break selection;
                                            }
                                        }
                                        // Otherwise pickIndex becomes the first suit card ranked
                                        // above the winner; with none above, index 0 is played.
                                        for (int i = 0; i < suitCards.size(); i++)
                                        {
                                            if (suitCards.get(i).getCardRank() > winningCard.getCardRank())
                                            {
                                                pickIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // A winner of another non-trump suit is not compared; the
                                        // robot plays its first suit card ranked above the lead
                                        // card, or index 0.
                                        for (int i = 0; i < suitCards.size(); i++)
                                        {
                                            if (suitCards.get(i).getCardRank() > leadCard.getCardRank())
                                            {
                                                pickIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                    chosenCard = suitCards.get(pickIndex);
                                    break selection;
                                }
                                // The winner is trump of another suit here. Against the rank-16
                                // heart the first suit card is played; against the rank-15 spade
                                // the rank-16 heart when held, else the first suit card; against a
                                // trump other than an ace the first suit card.
                                if (winningCard.getCardString().equals(RobotCards.heartSixteen.getCardString()))
                                {
                                    chosenCard = suitCards.get(0);
                                    break selection;
                                }
                                if (winningCard.getCardString().equals(RobotCards.spadeFifteen.getCardString()))
                                {
                                    if (RobotCards.contains(suitCards, RobotCards.heartSixteen))
                                    {
                                        chosenCard = RobotCards.heartSixteen;
                                        break selection;
                                    }
                                    chosenCard = suitCards.get(0);
                                    break selection;
                                }
                                if (winningCard.getCardRank() != 14)
                                {
                                    chosenCard = suitCards.get(0);
                                    break selection;
                                }
                                // Against a trump ace the robot plays the rank-15 spade, else the
                                // rank-16 heart, else its first suit card.
                                if (RobotCards.contains(suitCards, RobotCards.spadeFifteen))
                                {
                                    chosenCard = RobotCards.spadeFifteen;
                                    break selection;
                                }
                                if (RobotCards.contains(suitCards, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartSixteen;
                                    break selection;
                                }
                                chosenCard = suitCards.get(0);
                                break selection;
                            }
                            // From here the robot holds none of the lead suit. Against the rank-16
                            // heart it plays its first card, and against the rank-15 spade it
                            // plays the rank-16 heart if held, else its first card.
                            if (winningCard.getCardString().equals(RobotCards.heartSixteen.getCardString()))
                            {
                                chosenCard = ownCardList.get(0);
                                break selection;
                            }
                            if (winningCard.getCardString().equals(RobotCards.spadeFifteen.getCardString()))
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.heartSixteen))
                                {
                                    chosenCard = RobotCards.heartSixteen;
                                    break selection;
                                }
                                chosenCard = ownCardList.get(0);
                                break selection;
                            }
                            // When the winner is of the non-trump lead suit, the robot trumps with
                            // its first trump under RANK_COMPARATOR, or plays its first card
                            // without trump.
                            if (winningCard.getCardSuit() == leadCard.getCardSuit()
                                    && leadCard.getCardSuit() != GameState.getInstance().getTrumpSuit())
                            {
                                ArrayList<CardView> trumpCards = new ArrayList<>();
                                for (int i = 0; i < ownCardList.size(); i++)
                                {
                                    if (ownCardList.get(i).getCardSuit() == GameState.getInstance().getTrumpSuit())
                                    {
                                        trumpCards.add(ownCardList.get(i));
                                    }
                                }
                                Collections.sort(trumpCards, CardView.RANK_COMPARATOR);
                                if (trumpCards.size() > 0)
                                {
                                    chosenCard = trumpCards.get(0);
                                    break selection;
                                }
                                chosenCard = ownCardList.get(0);
                                break selection;
                            }
                            // Remaining cases where the winner is not trump, or the lead itself is
                            // trump, are handled the same way: first trump, else first card.
                            if (winningCard.getCardSuit() != GameState.getInstance().getTrumpSuit()
                                    || leadCard.getCardSuit() == winningCard.getCardSuit())
                            {
                                ArrayList<CardView> trumpCards = new ArrayList<>();
                                for (int i = 0; i < ownCardList.size(); i++)
                                {
                                    if (ownCardList.get(i).getCardSuit() == GameState.getInstance().getTrumpSuit())
                                    {
                                        trumpCards.add(ownCardList.get(i));
                                    }
                                }
                                Collections.sort(trumpCards, CardView.RANK_COMPARATOR);
                                chosenCard = trumpCards.size() > 0 ? trumpCards.get(0) : ownCardList.get(0);
                                break selection;
                            }
                            // The lead was trumped by an ace here: the robot plays the rank-15
                            // spade, else the rank-16 heart, else its first card.
                            if (winningCard.getCardRank() == 14)
                            {
                                if (RobotCards.contains(ownCardList, RobotCards.spadeFifteen))
                                {
                                    chosenCard = RobotCards.spadeFifteen;
                                    break selection;
                                }
                                if (!RobotCards.contains(ownCardList, RobotCards.heartSixteen))
                                {
                                    chosenCard = ownCardList.get(0);
                                    break selection;
                                }
                                chosenCard = RobotCards.heartSixteen;
                                break selection;
                            }
                            // Otherwise the robot plays its first trump under RANK_COMPARATOR that
                            // ranks above the trump now winning, or its first card when none does.
                            ArrayList<CardView> trumpCards = new ArrayList<>();
                            for (int i = 0; i < ownCardList.size(); i++)
                            {
                                if (ownCardList.get(i).getCardSuit() == GameState.getInstance().getTrumpSuit())
                                {
                                    trumpCards.add(ownCardList.get(i));
                                }
                            }
                            Collections.sort(trumpCards, CardView.RANK_COMPARATOR);
                            for (int i = 0; i < trumpCards.size(); i++)
                            {
                                if (trumpCards.get(i).getCardRank() > winningCard.getCardRank())
                                {
                                    chosenCard = trumpCards.get(i);
                                    break selection;
                                }
                            }
                            chosenCard = ownCardList.get(0);
                            break selection;
                        }
                    }
                    catch (Exception ex)
                    {
                        // A failure anywhere in the choice is printed and falls through to the
                        // fallback below.
                        ex.printStackTrace();
                    }
                    // Reached after an exception, or when seatCards already holds more than two
                    // cards, since no branch above covers that count; the robot then plays its
                    // first card in sorted order.
                    chosenCard = ownCardList.get(0);
                }

                if(chosenCard != null)
                {
                    // The choice is passed by card string, so a reference card from RobotCards
                    // still picks the matching card in the seat's own hand.
                    animateCardToCenter(userSeat, chosenCard.getCardString(), callback);
                }
            }
        }
    }

    /**
     * Opens the score board, delayed by 1000 × animationScale ms after a round and immediately in
     * view-only mode. At game over, when not view-only, the player's counts and level in
     * preferences are updated first.
     */
    public final void openScoreBoard(boolean isViewOnly, boolean isGameOver)
    {
        if(!isViewOnly && changeGamePhase(GameCommand.OPEN_SCORE_BOARD))
        {
            return;
        }
        if(!isViewOnly && isGameOver)
        {
            // The stored level starts at 1.0 and rises by 0.2 for a win and 0.1 for a loss; for
            // example, winning the first game stores 1.2.
            PrefsHelper.putInt("TotalGamesPlayed", PrefsHelper.getInt("TotalGamesPlayed", 0) + 1);
            float currentLevel;
            float levelIncrement;
            // The game counts as won when BOTTOM is first in scoreBoard's ranking.
            if(scoreBoard.getWinnersBySeatIndexes().get(0) == BOTTOM)
            {
                PrefsHelper.putInt("TotalGamesWon", PrefsHelper.getInt("TotalGamesWon", 0) + 1);
                currentLevel = PrefsHelper.getFloat("UserGameLevel", 1.0f);
                levelIncrement = 0.2f;
            }
            else
            {
                currentLevel = PrefsHelper.getFloat("UserGameLevel", 1.0f);
                levelIncrement = 0.1f;
            }
            PrefsHelper.putFloat("UserGameLevel", currentLevel + levelIncrement);
        }
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog.applyImmersiveMode();
        }
        // When ScoreBoardActivity's static handler exists, it is sent a message with what set to
        // 100 before the board is launched.
        if(ScoreBoardActivity.scoreHandler != null)
        {
            Message message = new Message();
            message.what = 100;
            ScoreBoardActivity.scoreHandler.sendMessage(message);
        }
        if(handler != null)
        {
            handler.postOrQueue(new ScoreBoardLauncher(PlayingScreen.this, isViewOnly, isGameOver),
                    isViewOnly ? 0L : (long) (1000 * animationScale));
        }
    }

    /**
     * Gives the bottom user a card from the chosen robot during the exchange. The robot's hand is
     * sorted with RANK_COMPARATOR, and the first card not of the trump suit is taken; when every
     * card is trump, nothing changes.
     */
    public final void giveTrumpCardToSide(boolean left, int exchangeCount)
    {
        UserSeat seat = RIGHT;
        if(left)
        {
            seat = LEFT;
        }
        Collections.sort(userManager.userDataMap.get(seat).cards, CardView.RANK_COMPARATOR);

        CardView nonTrumpCard = null;
        int totalCards = userManager.userDataMap.get(seat).cards.size();
        for (int i = 0; i < totalCards; i++)
        {
            if (userManager.userDataMap.get(seat).cards.get(i).getCardSuit() != GameState.getInstance().trumpCardSuit)
            {
                nonTrumpCard = userManager.userDataMap.get(seat).removeCard(i);
                break;
            }
        }
        if (nonTrumpCard == null) { return; }
        // indexInSortedList gives the slot where the card falls in SUIT_RANK_COMPARATOR order, so
        // the bottom hand stays sorted after the insert.
        int sortIndex = indexInSortedList(userManager.userDataMap.get(BOTTOM).cards, nonTrumpCard);
        userManager.userDataMap.get(BOTTOM).addCardAt(sortIndex,nonTrumpCard);
        // One extra hand moves from the robot to BOTTOM in scoreBoard, the reverse of
        // moveCardToRobot.
        scoreBoard.addExtraHands(BOTTOM.ordinal(), 1);
        scoreBoard.addExtraHands(seat.ordinal(), -1);
        // exchangeCount drops by one for the card just given and is passed on as the remaining count.
        exchangeCount -= 1;
        if(handler != null)
        {
            // After the bottom hand is laid out, ShowSeatCardsAction gets the robot seat, the
            // remaining count and the side.
            rearrangeBottomCards(new ShowSeatCardsAction(PlayingScreen.this,
                    seat, exchangeCount, left));
        }
    }

    /**
     * Static accessors and call-throughs below let the listener, callback and runnable classes
     * reach this screen's fields and methods; each one reads, sets or forwards and adds no logic
     * of its own.
     */
    public static ViewPager getHistoryPager(PlayingScreen screen)
    {
        return screen.historyPager;
    }

    public static BannerAdManager.BannerCallback getAdListener(PlayingScreen screen)
    {
        return screen.adListener;
    }

    public static void callStartNewRound(PlayingScreen screen)
    {
        screen.startNewRound();
    }

    public static void callStartNewGame(PlayingScreen screen)
    {
        screen.startNewGame();
    }

    public static void callDoForCardExchange(PlayingScreen screen)
    {
        screen.doForCardExchange();
    }

    public static Callback getExchangeCallback(PlayingScreen screen)
    {
        return screen.exchangeCallback;
    }

    public static int callFindBottomCardIndex(PlayingScreen screen, CardView card)
    {
        return screen.findBottomCardIndex(card);
    }

    public static int callIndexInSortedList(PlayingScreen screen, ArrayList<CardView> cards, CardView card)
    {
        return screen.indexInSortedList(cards, card);
    }

    public static TextView getTitleSelectCardFrom(PlayingScreen screen)
    {
        return screen.titleSelectCardFrom;
    }

    public static GameListener setPendingGameListener(PlayingScreen screen, GameListener listener)
    {
        screen.pendingGameListener = listener;
        return listener;
    }

    public static void callMoveCardToRobot(PlayingScreen screen, int cardIndex)
    {
        screen.moveCardToRobot(cardIndex);
    }

    public static void callShowTrumpOverlay(PlayingScreen screen, int duration, Callback callback)
    {
        screen.showTrumpOverlay(duration, callback);
    }

    public static void callExchangeOrContinue(PlayingScreen screen, int count, boolean isLeft)
    {
        screen.exchangeOrContinue(count, isLeft);
    }

    public static void callRearrangeBottomCards(PlayingScreen screen, Callback callback)
    {
        screen.rearrangeBottomCards(callback);
    }

    public static void callTakeCardFromSeat(PlayingScreen screen, UserSeat seat)
    {
        screen.takeCardFromSeat(seat);
    }

    public static void callCollectCenterCards(PlayingScreen screen, UserSeat seat, Callback callback)
    {
        screen.collectCenterCards(seat, callback);
    }

    public static void callRobotChooseAndPlayCard(PlayingScreen screen, UserSeat seat, GameListener callback)
    {
        screen.robotChooseAndPlayCard(seat, callback);
    }

    public static void callAnimateCardToCenter(PlayingScreen screen, UserSeat seat, String nameCard, GameListener callback)
    {
        screen.animateCardToCenter(seat, nameCard, callback);
    }

    public static void callRearrangeRobotCards(PlayingScreen screen, UserSeat seat, boolean isCentered, Callback callback)
    {
        screen.rearrangeRobotCards(seat, isCentered, callback);
    }

    public static void callShowTakeCardFromSide(PlayingScreen screen, boolean isLeft)
    {
        screen.showTakeCardFromSide(isLeft);
    }

    public static void callGiveTrumpCardToSide(PlayingScreen screen, boolean left, int exchangeCount)
    {
        screen.giveTrumpCardToSide(left, exchangeCount);
    }

    public static void callOpenScoreBoard(PlayingScreen screen, boolean isViewOnly, boolean isGameOver)
    {
        screen.openScoreBoard(isViewOnly, isGameOver);
    }

    public static boolean callChangeGamePhase(PlayingScreen screen, GameCommand phase)
    {
        return screen.changeGamePhase(phase);
    }

    public static CardView setSelectedCard(PlayingScreen screen, CardView card)
    {
        screen.selectedCard = card;
        return card;
    }

    public static void callDealCards(PlayingScreen screen)
    {
        screen.dealCards();
    }

    public static void callGiveUserTurn(PlayingScreen screen, int delay)
    {
        screen.giveUserTurn(delay);
    }

    public static void callSelectTargetsForUser(PlayingScreen screen, Callback callback)
    {
        screen.selectTargetsForUser(callback);
    }

    public static void callToggleMenu(PlayingScreen screen, boolean show)
    {
        screen.toggleMenu(show);
    }

    public static void callCreateCardsAndAddToFrame(PlayingScreen screen)
    {
        screen.createCardsAndAddToFrame();
    }

    public static void callRearrangeCenterCards(PlayingScreen screen, Callback callback)
    {
        screen.rearrangeCenterCards(callback);
    }

    public static void callStartCardExchangeTurn(PlayingScreen screen, UserSeat seat)
    {
        screen.startCardExchangeTurn(seat);
    }

    public static LoadingDialog getProgressDialog(PlayingScreen screen)
    {
        return screen.progressDialog;
    }

    public static void callSelectTrumpCard(PlayingScreen screen, Callback callback)
    {
        screen.selectTrumpCard(callback);
    }

    public static void callStartGame(PlayingScreen screen)
    {
        screen.startGame();
    }

    public static Callback getTargetSelectCallback(PlayingScreen screen)
    {
        return screen.targetSelectCallback;
    }

    public static void callApplyTableColor(PlayingScreen screen, boolean checkRadio)
    {
        screen.applyTableColor(checkRadio);
    }

    public static Callback getDealRightAction(PlayingScreen screen)
    {
        return screen.dealRightAction;
    }

    public static Callback getTurnEndCallback(PlayingScreen screen)
    {
        return screen.turnEndCallback;
    }

    public static Callback getDealLeftAction(PlayingScreen screen)
    {
        return screen.dealLeftAction;
    }

    public static View.OnTouchListener getCardTouchListener(PlayingScreen screen)
    {
        return screen.cardTouchListener;
    }

    public static void callRefreshTurnState(PlayingScreen screen)
    {
        screen.refreshTurnState();
    }

    public static void callAnimateTrumpToCenter(PlayingScreen screen)
    {
        screen.animateTrumpToCenter();
    }

    public static LinearLayout getUserTrumpContainer(PlayingScreen screen)
    {
        return screen.userTrumpContainer;
    }

    public static Callback getResumeCallback(PlayingScreen screen)
    {
        return screen.resumeCallback;
    }

    public static float getFirstCardY(PlayingScreen screen)
    {
        return screen.firstCardY;
    }

    public static CardView getSelectedCard(PlayingScreen screen)
    {
        return screen.selectedCard;
    }

    public static GameListener getPendingGameListener(PlayingScreen screen)
    {
        return screen.pendingGameListener;
    }

    public static void callRearrangeExchangeRobotCards(PlayingScreen screen)
    {
        screen.rearrangeExchangeRobotCards();
    }

    public static ArrayList<CardView> callGetAllPlayerCards(PlayingScreen screen)
    {
        return screen.getAllPlayerCards();
    }

    public static void callHandleHandWinner(PlayingScreen screen)
    {
        screen.handleHandWinner();
    }

    public static boolean callHasEmptyHand(PlayingScreen screen)
    {
        return screen.hasEmptyHand();
    }

    public static void callCreateScoreBoard(PlayingScreen screen)
    {
        screen.createScoreBoard();
    }

    public static Callback getRoundStartCallback(PlayingScreen screen)
    {
        return screen.roundStartCallback;
    }

    public static void callExitGame(PlayingScreen screen)
    {
        screen.exitGame();
    }

    /**
     * Lays out the exchange robot, chosen by GameConfig.leftExchange, back in its own seat area,
     * then runs PostRoundCallback.
     */
    public final void rearrangeExchangeRobotCards()
    {
        rearrangeRobotCards(GameConfig.getInstance().leftExchange ? LEFT : RIGHT, false, new PostRoundCallback(PlayingScreen.this));
    }

    /**
     * Starts play after a save of the START_GAME phase; DelayedTurnRunnable follows after 1500 ×
     * animationScale ms, and nothing happens after exit.
     */
    public final void startGame()
    {
        if(handler == null)
        {
            return;
        }
        if(changeGamePhase(GameCommand.START_GAME))
        {
            return;
        }
        if(handler != null)
        {
            handler.postOrQueue(new DelayedTurnRunnable(PlayingScreen.this), (long) (1500 * animationScale));
        }
    }

    public final void startNewGame()
    {
        if(handler == null)
        {
            return;
        }
        if(changeGamePhase(GameCommand.START_NEW_GAME))
        {
            return;
        }
        // A new game starts through StartGameAction, which is handed to the confirmation dialog's
        // listener.
        StartGameAction newGameAction = new StartGameAction(PlayingScreen.this);
        // The rate dialog is shown first, and RateActionCallback runs the new game through
        // StartGameAction.
        DialogHelper.openRateDialog(this, R.mipmap.ic_launcher, getString(R.string.appTitle), getPackageName(), false,
                new RateActionCallback(PlayingScreen.this, newGameAction));
    }

    public final void refreshTurnState()
    {
    }

    /**
     * Finds a card in deck by rank and suit id rather than by reference, so deserialized
     * cards can be mapped to live views. Returns the first match, or -1 for a null list, a null
     * card or no match.
     */
    public int indexInDefaultCards(CardView card)
    {
        int index = -1;
        if(deck == null)
        {
            return -1;
        }
        if(card == null)
        {
            return -1;
        }
        int size = deck.size();
        for(int i = 0; i < size; i++)
        {
            // Suits are compared by getValue rather than by reference, which lets a deserialized
            // suit match the live one.
            if(deck.get(i).getCardRank() == card.getCardRank()
                    && deck.get(i).getCardSuit().getValue() == card.getCardSuit().getValue())
            {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the position card would take in cards sorted with SUIT_RANK_COMPARATOR, without
     * changing cards; a null card gives 0. For example, a card that sorts between the second and
     * third of [a, b, d] gives 2.
     */
    public final int indexInSortedList(ArrayList<CardView> cards, CardView card)
    {
        if(card == null)
        {
            return 0;
        }
        ArrayList<CardView> sortedCards = new ArrayList<>(cards);
        Collections.sort(sortedCards, CardView.SUIT_RANK_COMPARATOR);
        sortedCards.add(card);
        Collections.sort(sortedCards, CardView.SUIT_RANK_COMPARATOR);
        // indexOf returns the first element equal to card, so with an equal card already in the
        // list the result is that card's position.
        return sortedCards.indexOf(card);
    }

    /**
     * Opens or closes the side menu and, on every call, rebinds all menu controls from the stored
     * preferences. The banner is removed while the menu is open and shown again when it closes.
     */
    public final void toggleMenu(boolean show)
    {
        if(show)
        {
            BannerAdManager.destroyBanner();
            findViewById(R.id.layoutMenu).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutMenu).bringToFront();
            findViewById(R.id.layoutMenu).startAnimation(slideInAnimation);
            findViewById(R.id.btnBack).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.layoutMenu).setVisibility(View.GONE);
            findViewById(R.id.layoutMenu).invalidate();
            findViewById(R.id.layoutMenu).startAnimation(slideOutAnimation);
            findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
            BannerAdManager.showBanner(adListener);
        }
        Button leaveButton = findViewById(R.id.btnLeavePlaying);
        leaveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        leaveButton.setTypeface(AppStyle.typeface);
        leaveButton.setOnClickListener(new ExitClickListener(PlayingScreen.this));
        TextView soundTitle = findViewById(R.id.tvTitleSound);
        soundTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        soundTitle.setTypeface(AppStyle.typeface);
        Switch soundSwitch = findViewById(R.id.rbSound);
        // Each listener is removed before setChecked, so loading the saved value does not fire the
        // toggle listener; it is attached again afterwards.
        soundSwitch.setOnCheckedChangeListener(null);
        soundSwitch.setChecked(PrefsHelper.getBoolean("SoundsPref", true));
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(PlayingScreen.this));
        TextView vibrationTitle = findViewById(R.id.tvTitleVibration);
        vibrationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        vibrationTitle.setTypeface(AppStyle.typeface);
        Switch vibrationSwitch = findViewById(R.id.rbVibration);
        vibrationSwitch.setOnCheckedChangeListener(null);
        vibrationSwitch.setChecked(PrefsHelper.getBoolean("VibrationPref", true));
        vibrationSwitch.setOnCheckedChangeListener(new VibrationToggleListener(PlayingScreen.this));
        TextView tableColorTitle = findViewById(R.id.tvTextTableColor);
        tableColorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(20));
        tableColorTitle.setTypeface(AppStyle.typeface);
        RadioGroup tableColorGroup = findViewById(R.id.rgpTableColor);
        tableColorGroup.setOnCheckedChangeListener(null);
        applyTableColor(true);
        tableColorGroup.setOnCheckedChangeListener(new TableColorListener(PlayingScreen.this));
        TextView gameSpeedTitle = findViewById(R.id.tvTextGameSpeed);
        gameSpeedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(20));
        gameSpeedTitle.setTypeface(AppStyle.typeface);
        RadioGroup gameSpeedGroup = findViewById(R.id.rgpGameSpeed);
        gameSpeedGroup.setOnCheckedChangeListener(null);
        // animationScale is reloaded from preferences here, which is how onCreate's
        // toggleMenu(false) sets the speed before any delay is computed.
        animationScale = PrefsHelper.getFloat("GameSpeed", 1.0f);
        float gameSpeed = animationScale;
        // Only the exact values 1.2, 1.0 and 0.6 tick a speed button and set the title; any other
        // stored value leaves both as they were.
        if(gameSpeed == 1.2f)
        {
            gameSpeedTitle.setText("GAME SPEED(SLOW)");
            ((RadioButton) findViewById(R.id.rbSpeedSlow)).setChecked(true);
        }
        else if(gameSpeed == 1.0f)
        {
            gameSpeedTitle.setText("GAME SPEED(MEDIUM)");
            ((RadioButton) findViewById(R.id.rbSpeedMedium)).setChecked(true);
        }
        else if(gameSpeed == 0.6f)
        {
            gameSpeedTitle.setText("GAME SPEED(FAST)");
            ((RadioButton) findViewById(R.id.rbSpeedFast)).setChecked(true);
        }
        gameSpeedGroup.setOnCheckedChangeListener(new GameSpeedListener(PlayingScreen.this, gameSpeedTitle));
        Button feedbackButton = findViewById(R.id.btnFeedBack);
        feedbackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        feedbackButton.setTypeface(AppStyle.typeface);
        feedbackButton.setOnClickListener(new FeedbackClickListener(PlayingScreen.this));
        Button privacyButton = findViewById(R.id.btnPrivacyPolicy);
        privacyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        privacyButton.setTypeface(AppStyle.typeface);
        privacyButton.setOnClickListener(new PrivacyClickListener(PlayingScreen.this));
        Button termsButton = findViewById(R.id.btnTermAndConditions);
        termsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        termsButton.setTypeface(AppStyle.typeface);
        // The terms button is wired but hidden.
        termsButton.setVisibility(View.GONE);
        termsButton.setOnClickListener(new TermsClickListener(PlayingScreen.this));
        ((ImageView) findViewById(R.id.ivCloseMenu)).setOnClickListener(new CloseMenuClickListener(PlayingScreen.this));
    }

    /**
     * Reads ResumeGameData and reports it once to listener: true with the parsed JSON when it
     * parses, false with null when not resuming, when nothing is stored or the value is empty, or
     * when parsing fails.
     */
    public final void loadSavedGame(boolean isResumeGame, app.game2.GameListener listener)
    {
        boolean isLoaded = true;
        if(isResumeGame)
        {
            String resumeData = PrefsHelper.getString("ResumeGameData", null);
            if(resumeData != null && !resumeData.isEmpty())
            {
                try
                {
                    JSONObject object = new JSONObject(resumeData);
                    if(listener != null)
                    {
                        listener.onResult(true, object);
                    }
                }
                catch (JSONException ex)
                {
                    ex.printStackTrace();
                    isLoaded = false;
                }
            }
            else
            {
                isLoaded = false;
            }
        }
        else
        {
            isLoaded = false;
        }
        if(!isLoaded && listener != null)
        {
            listener.onResult(false, null);
        }
    }

    /**
     * Stores the phase and the whole game (GameState, GameConfig, discarded cards, deck order,
     * score board, seats, center cards and history) as one JSON string under ResumeGameData;
     * CLEAR_ALL stores null instead. JSON errors are reported to analytics, and the result is
     * false on every path.
     */
    public boolean saveGamePhase(GameCommand phase)
    {
        JSONObject object = new JSONObject();
        try
        {
            if(phase != GameCommand.CLEAR_ALL)
            {
                object.put("KeyGamePhase", GsonFactory.createGson().toJson(phase));
                object.put("KeyRoundData", GsonFactory.createGson().toJson(GameState.getInstance()));
                object.put("KeyCardExchangeData", GsonFactory.createGson().toJson(GameConfig.getInstance()));
                object.put("KeyDiscardedCards", GsonFactory.createGson().toJson(discardedCards, CardView.getTypeTokenArrayList()));
                // The deck order is saved so restoreGameFromJson can rebuild deck in the same
                // order and deal by the same indexes.
                object.put("KeyDefaultCards", GsonFactory.createGson().toJson(deck, CardView.getTypeTokenArrayList()));
                if(scoreBoard != null)
                {
                    object.put("KeyScoreBoard", GsonFactory.createGson().toJson(scoreBoard));
                }
                if(userManager != null && userManager.userDataMap != null)
                {
                    object.put("KeyAllUserData", GsonFactory.createGson().toJson(userManager));
                }
                if(seatCards != null)
                {
                    object.put("KeyCenterCardsData", GsonFactory.createGson().toJson(seatCards, CardView.getTypeTokenCenterCards()));
                }
                if(centerCardsHistory != null)
                {
                    object.put("KeyCenterCardsHistory", GsonFactory.createGson().toJson(centerCardsHistory));
                }
                PrefsHelper.putString("ResumeGameData", object.toString());
            }
            else
            {
                PrefsHelper.putString("ResumeGameData", null);
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
            AnalyticsEvent event = new AnalyticsEvent("SAVE GAME CRASHED");
            event.put("EXCEPTION", ex.getMessage());
            AnalyticsTracker.getInstance().track(event);
        }
        return false;
    }

    /**
     * Creates a card view face down on the center pile, attached to cardsFrame at full card size
     * unless it already has a parent.
     */
    public CardView createDefaultCard(String cardCode)
    {
        CardView card = CardView.createCard(this, cardCode);
        int[] cardSize = CardAssets.getCardSize(1.0f);
        int[] bounds = new int[2];
        findViewById(R.id.ivCenterPileCard).getLocationInWindow(bounds);
        card.showCardBack();
        card.setX(bounds[0]);
        card.setY(bounds[1]);
        if(card.getParent() == null)
        {
            cardsFrame.addView(card, new FrameLayout.LayoutParams(cardSize[0], cardSize[1]));
        }
        return card;
    }

    /**
     * Animates the cards in seatCards to their seat slots in the center at scale 0.8 over 150 ×
     * animationScale ms, attaching any card with no parent to cardsFrame first; a seat other than
     * the three goes to the center pile.
     */
    public final void rearrangeCenterCards(Callback callback)
    {
        int[] cardSize = CardAssets.getCardSize(1.0f);
        if(seatCards == null || seatCards.size() == 0)
        {
            if(callback != null)
            {
                callback.onComplete();
            }
            return;
        }
        // position counts from 1 and also counts null entries, so each listener gets the card's
        // 1-based position out of totalCards. A null or empty map runs the callback directly.
        int position = 0;
        int totalCards = seatCards.size();
        for (UserSeat seat: seatCards.keySet())
        {
            CardView builtCard = seatCards.get(seat);
            position++;
            if(builtCard == null)
            {
                continue;
            }
            if(builtCard.getParent()==null && cardsFrame != null)
            {
                cardsFrame.addView(builtCard, new FrameLayout.LayoutParams(cardSize[0],cardSize[1]));
            }
            int[] destLoc = new int[2];
            ObjectAnimator rotationAnimatorNext;
            if(seat == BOTTOM)
            {
                findViewById(R.id.ivThrownCardCenterBottomUser).getLocationInWindow(destLoc);
                rotationAnimatorNext = ObjectAnimator.ofFloat(builtCard, View.ROTATION, 0);
            }
            else if(seat == RIGHT)
            {
                findViewById(R.id.ivThrownCardCenterRightUser).getLocationInWindow(destLoc);
                rotationAnimatorNext = ObjectAnimator.ofFloat(builtCard, View.ROTATION, 0);
            }
            else if(seat == LEFT)
            {
                findViewById(R.id.ivThrownCardCenterLeftUser).getLocationInWindow(destLoc);
                rotationAnimatorNext = ObjectAnimator.ofFloat(builtCard, View.ROTATION, 0);
            }
            else
            {
                findViewById(R.id.ivCenterPileCard).getLocationInWindow(destLoc);
                rotationAnimatorNext = ObjectAnimator.ofFloat(builtCard, View.ROTATION, 0);
            }
            ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(builtCard, View.X, destLoc[0]);
            ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(builtCard, View.Y, destLoc[1]);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(builtCard, View.SCALE_X, 0.80f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(builtCard, View.SCALE_Y, 0.80f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setTarget(builtCard);
            animatorSet.playTogether(rotationAnimatorNext,tranXAnimator,tranYAnimator,scaleXAnimator,scaleYAnimator);
            animatorSet.setDuration((long) (150*animationScale));
            animatorSet.addListener(new CardFlipListener(PlayingScreen.this, builtCard, position, totalCards, callback));
            animatorSet.start();
        }
    }

    /**
     * Sets the table background from the TableColor preference: 0 red, 1 blue, 3 purple, and 2 or
     * any other value green. With checkRadio false only the background changes and the radio
     * buttons are left alone.
     */
    public final void applyTableColor(boolean checkRadio)
    {
        int tableColor = PrefsHelper.getInt("TableColor", 2);
        int radioId;
        if(tableColor == 0)
        {
            findViewById(R.id.ivBackGround).setBackgroundResource(R.drawable.b_red);
            if(!checkRadio)
            {
                return;
            }
            radioId = R.id.rbTableColorRed;
        }
        else if(tableColor == 1)
        {
            findViewById(R.id.ivBackGround).setBackgroundResource(R.drawable.b_blue);
            if(!checkRadio)
            {
                return;
            }
            radioId = R.id.rbTableColorBlue;
        }
        else if(tableColor == 3)
        {
            findViewById(R.id.ivBackGround).setBackgroundResource(R.drawable.b_purple);
            if(!checkRadio)
            {
                return;
            }
            radioId = R.id.rbTableColorPurple;
        }
        else
        {
            findViewById(R.id.ivBackGround).setBackgroundResource(R.drawable.b_green);
            if(!checkRadio)
            {
                return;
            }
            radioId = R.id.rbTableColorGreen;
        }
        ((RadioButton) findViewById(radioId)).setChecked(true);
    }

    /**
     * Saves the game for the given phase. Because saveGamePhase returns false, every step that
     * checks this result goes on after the save.
     */
    public final boolean changeGamePhase(GameCommand phase)
    {
        return saveGamePhase(phase);
    }

    /**
     * During the exchange, a count above 0 moves another random bottom card to the robot; at 0 the
     * seat's exchange turn ends through turnEndCallback. Exceptions are printed and stop the
     * chain.
     */
    public final void exchangeOrContinue(int count, boolean isLeft)
    {
        try
        {
            if(count > 0)
            {
                giveRandomCardToRobot(isLeft, count);
            }
            else if(turnEndCallback != null)
            {
                turnEndCallback.onComplete();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the score board: ClosePlaying stores null as the saved game before exiting,
        // so no game is left to resume; the other two codes start a new round or a new game.
        if(requestCode == MenuAction.ScoreBoard.getCode())
        {
            if(resultCode == GameAction.ClosePlaying.getCode())
            {
                if(changeGamePhase(GameCommand.CLEAR_ALL))
                {
                    return;
                }
                exitGame();
            }
            else if(resultCode == GameAction.StartNewRound.getCode())
            {
                startNewRound();
            }
            else if(resultCode == GameAction.StartNewGame.getCode())
            {
                startNewGame();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back opens the side menu instead of leaving the screen; the menu's leave button exits.
        toggleMenu(true);
    }

    @Override
    public void onClick(View view) {
        if(!BaseActivity.isClickAllowed()) { }
    }

    @Override
    public void onDestroy() {
        // All posted work is removed and both handlers are set to null, so steps that check
        // handler stop once the activity is gone.
        super.onDestroy();
        BannerAdManager.destroyBanner();
        Handler mainHandler = handler;
        if(mainHandler != null)
        {
            mainHandler.removeCallbacksAndMessages(null);
        }
        handler = null;

        Handler playHandler = secondaryHandler;
        if(playHandler != null)
        {
            playHandler.removeCallbacksAndMessages(null);
        }
        secondaryHandler = null;
    }

    public final void createCardsAndAddToFrame()
    {
        // The deck is built only when deck is null or empty, and it is reshuffled on every
        // call.
        if(deck == null || deck.size() == 0)
        {
            deck = CardView.createDeck(PlayingScreen.this);
        }
        Collections.shuffle(deck);

        findViewById(R.id.ivCenterPileCard).setVisibility(View.INVISIBLE);
        int[] bounds = new int[2];
        findViewById(R.id.ivCenterPileCard).getLocationInWindow(bounds);

        // All cards are created up front and stacked on the center pile
        int totalDefaultCards = deck.size();

        for(int i = 0; i< totalDefaultCards; i++)
        {
            // Every card is reset to its back at rotation 0 and scale 0.8 on the pile's window
            // location, whether it is new or left over from a previous deal.
            deck.get(i).showCardBack();
            deck.get(i).setRotation(0);
            deck.get(i).setScaleX(0.80f);
            deck.get(i).setScaleY(0.80f);
            deck.get(i).setX(bounds[0]);
            deck.get(i).setY(bounds[1]);
            // Only cards without a parent are added, so calling this again does not attach a card
            // twice.
            if(deck.get(i).getParent() == null)
            {
                cardsFrame.addView(deck.get(i));
            }
        }
    }
}
