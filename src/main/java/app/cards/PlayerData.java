/*
 * Models one seated player. Its name, seat, hand of cards, target and hands counts and dealer flag
 * carry Gson names; transient fields hold that seat's views. The constructor styles those views
 * with AppStyle sizes and the shared typeface, and the setters keep the views in step with the
 * fields. Adding a card re-sorts the hand by suit, then rank, and for the bottom seat attaches the
 * touch listener to every card. showChat shows a bubble and hands off to ChatHideTask, which
 * resets it after a delay.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AppStyle;
import app.common.Callback;
import app.game.CardTable;

import com.galsarix.doteenpanchpluslite.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class PlayerData {

    @SerializedName("UserName")
    public String userName;

    @SerializedName("UserSeatIndex")
    public UserSeat seat;

    @SerializedName("UserCards")
    public ArrayList<CardView> cards;

    @SerializedName("UserTarget")
    public int target;

    @SerializedName("UserHands")
    public int hands;

    @SerializedName("isDealer")
    public boolean dealer;

    public transient Activity activity;

    public transient LinearLayout chatLayout;
    public transient TextView chatTextView;
    public transient ConstraintLayout rootLayout;
    public transient LinearLayout avatarLayout;
    public transient TextView nameView;
    public transient ImageView dealerIcon;
    public transient TextView handsView;
    public transient TextView targetView;
    public transient View.OnTouchListener touchListener;


    /**
     * Every view passed in is used directly here. avatarLayout, nameView and dealerIcon must have
     * ConstraintLayout.LayoutParams, because their layout params are cast to that type. resetChat
     * reads the activity's resources when chatTextView is set, so activity must also be non-null.
     */
    public PlayerData(Activity activity, UserSeat seat,ConstraintLayout rootLayout,LinearLayout avatarLayout, TextView nameView, ImageView dealerIcon,TextView handsView,TextView targetView, LinearLayout chatLayout,TextView chatTextView,final View.OnTouchListener touchListener)
    {
        this.activity=activity;
        this.seat=seat;
        this.rootLayout=rootLayout;
        this.avatarLayout= avatarLayout;
        this.nameView=nameView;
        this.dealerIcon=dealerIcon;
        this.handsView=handsView;
        this.targetView= targetView;
        this.chatLayout = chatLayout;
        this.chatTextView =chatTextView;
        this.cards=new ArrayList<>();
        this.touchListener = touchListener;
        this.target=0;
        this.hands=0;
        this.dealer=false;
        this.dealerIcon.setVisibility(View.GONE);
        resetChat();
        // Sizes come already scaled from AppStyle.scale.
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        this.nameView.setTypeface(AppStyle.typeface);

        this.handsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppStyle.scale(21));
        this.handsView.setTypeface(AppStyle.typeface);

        this.targetView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppStyle.scale(21));
        this.targetView.setTypeface(AppStyle.typeface);
        int p = AppStyle.scale(5);


        this.chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppStyle.scale(16));
        this.chatTextView.setTypeface(AppStyle.typeface);
        this.chatTextView.setPadding(p, p, p, p);
        // Gives the avatar a square size and the dealer icon a square of scale(30); the name width
        // comes from AppStyle.scaledWidth rather than scale.
        int s = AppStyle.scale(80);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) avatarLayout.getLayoutParams();
        params.height = s;
        params.width = s;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.nameView.getLayoutParams();
        lp.width = AppStyle.scaledWidth(100);
        int ds = AppStyle.scale(30);
        ConstraintLayout.LayoutParams dlp = (ConstraintLayout.LayoutParams) this.dealerIcon.getLayoutParams();
        dlp.height = ds;
        dlp.width = ds;
    }



    public int getRemainingHands()
    {
        // Example: hands 3 and target 5 give -2; the result is negative whenever hands is below
        // target.
        return hands-target;
    }



    public CardView removeCard(int index)
    {
        if(cards == null)
            return null;

        // Of the negative indexes only -1 is screened; any other negative value reaches
        // ArrayList.remove, which throws IndexOutOfBoundsException.
        if((index  >= cards.size()) || (index == -1))
            return null;
        CardView cv = cards.remove(index);
        return cv;
    }

    public void addCardAt(int at, final CardView cardView)
    {
        if(cardView == null)
            return;

        if(cards==null)
        {
            cards=new ArrayList<>();
        }


        // at must lie between 0 and the current size, or ArrayList.add throws. After the sort
        // below, the index does not decide where a distinct card ends up.
        cards.add(at, cardView);

        // Only the bottom seat's cards take touches. Every card, not just the new one, loses its
        // click listener and gets the shared touch listener.
        if(seat == UserSeat.BOTTOM && cards != null && cards.size()>0 && touchListener != null)
        {
            for(int i=0; i<cards.size();i++)
            {
                cards.get(i).setOnClickListener(null);
                cards.get(i).setOnTouchListener(touchListener);
                new StringBuilder("AddCard: listener +").append(cards.get(i).toString());

            }
        }

        // Orders by suit value ascending (spade 0, heart 1, club 2, diamond 3), then by rank: d-9,
        // s-13, s-8 become s-8, s-13, d-9.
        Collections.sort(cards, CardView.SUIT_RANK_COMPARATOR);

    }

    public void addCard(final CardView cardView)
    {
        if(cardView == null)
            return;

        if(cards==null)
        {
            cards=new ArrayList<>();
        }


        // Follows the same steps as addCardAt but appends. The listener and sort logic are shared
        // between the two, so a change to one belongs in the other.
        cards.add(cardView);

        if(seat == UserSeat.BOTTOM && cards != null && cards.size()>0 && touchListener != null)
            {
                for(int i=0; i<cards.size();i++)
                {
                    cards.get(i).setOnClickListener(null);
                    cards.get(i).setOnTouchListener(touchListener);
                    new StringBuilder("AddCard: listener +").append(cards.get(i).toString());

                }
            }

        Collections.sort(cards, CardView.SUIT_RANK_COMPARATOR);

    }

    public void setUserName(String name)
    {
        this.userName = name;
        // A null or empty name is still stored but leaves the view's text as it was; getUserName
        // returns "Guest" only for null.
        if(userName != null && !userName.isEmpty() && nameView != null)
        {
            nameView.setText(userName);
        }
    }

    // Shows the chat bubble and hides it again after two seconds
    public void showChat(String msg, final Callback callback)
    {
        new StringBuilder("showChatView: msg=>").append(msg);

        if(chatTextView != null)
            chatTextView.setText(msg);

        if(chatLayout != null)
        {
            chatLayout.setVisibility(View.VISIBLE);
        }

        if(activity != null)
        {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread. Without an activity the callback runs at once and
            // the bubble stays visible.
            new Handler().postDelayed(new ChatHideTask(PlayerData.this,callback),2000);
        }
        else
        {
            if(callback != null)
                callback.onComplete();
        }



    }

    public void setDealer(boolean dealer)
    {
        this.dealer = dealer;
        setDealerIconVisible(dealer);
    }



    public String getUserName()
    {
        if(userName == null)
        {
            return "Guest";
        }

        return  userName;
    }

    public final void setDealerIconVisible(boolean visible)
    {

        if(dealerIcon != null)
        {
            dealerIcon.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        // Also writes dealer, so setDealer and setOnlyDealer change the flag and the icon
        // together.
        dealer = visible;
    }

    /**
     * Being final, this method cannot be overridden, so the constructor's call runs this version;
     * it also restores the chat text color to colorWhite.
     */
    public final void resetChat()
    {
        if(chatTextView != null)
        {
            chatTextView.setText("");
            chatTextView.setTextColor(activity.getResources().getColor(R.color.colorWhite));

        }

        if(chatLayout != null)
        {
            chatLayout.setVisibility(View.GONE);
        }



    }

    public void setHighlighted(boolean highlight)
    {
        if(avatarLayout != null)
        {
            avatarLayout.setBackgroundResource(highlight ? R.drawable.circle_blue_white_border : R.drawable.circle_transparent_white_border);
        }
    }

    public void setOnlyDealer()
    {
        // Clears the icon on every player in the shared CardTable map, this one included, before
        // showing it on this player. In the reverse order this player's icon would end up hidden.
        Map<UserSeat, PlayerData> map = CardTable.userManager.userDataMap;
        if (map != null)
        {
            for (PlayerData ud : map.values())
            {
                ud.setDealerIconVisible(false);
            }
            setDealerIconVisible(true);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void updateHandsText()
    {

        // Only -1 blanks the view; other values, negatives included, are printed with %d in the
        // default locale.
        if(hands == -1)
            handsView.setText("");
        else
            handsView.setText(String.format("%d",hands));
    }

    @SuppressLint("DefaultLocale")
    public final void updateTargetText()
    {
        if(target == -1)
            targetView.setText("");
        else
            targetView.setText(String.format("%d",target));
    }

    @Override
    public String toString()
    {
        return "UserData{" +
                "seatIndex=" + seat +
                ", userName='" + userName + '\'' +
                ", cardsList=" + cards +
                ", targetValue=" + target +
                ", handsValue=" + hands +
                ", isDealer=" + dealer +
                '}';
    }

}
