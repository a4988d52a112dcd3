/*
 * Non-cancelable loading overlay built in code: a vertical, centered layout holding a spinner and
 * a white text line that starts out hidden. showMessage makes the text visible, fills it in, and
 * shows the dialog if the activity is still running. It wraps show() in the same not-focusable
 * steps BaseDialog uses, so the window does not take focus while it is being attached.
 */
package dialog;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.AppStyle;
import app.common.ColorIds;

public class LoadingDialog extends BaseDialog {
    public ProgressBar progressBar;
    public TextView messageView;
    public Activity activity;

    public void showMessage(String message) {
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            // Null or empty input falls back to the fixed text "Loading", so the label is never
            // blank once visible.
            if (message==null||message.isEmpty())
                messageView.setText("Loading");
            else
                messageView.setText(message);
        }
        // When the dialog is already showing, only the text changes, so repeated calls just update
        // the message.
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE);
            show();
            // Assigns the decor view's current visibility value back to it after show(),
            // reapplying the flags BaseDialog.show set.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(FLAG_NOT_FOCUSABLE);
        }
    }

    public LoadingDialog(Activity activity) {
        // false means no slide-in window animation, so the overlay appears in place.
        super(activity,false);
        this.activity = activity;
        setCancelable(false);
        LinearLayout  linearLayout = new LinearLayout(this.activity);
        linearLayout.setClickable(false);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        // The spinner gets a square box of the pixel size AppStyle.scale gives for 70. The text
        // below uses scale(32) as a raw pixel size through COMPLEX_UNIT_PX.
        int progressBarSize= AppStyle.scale(70);
        progressBar = new ProgressBar(this.activity);
        linearLayout.addView(progressBar, new LinearLayout.LayoutParams(progressBarSize,progressBarSize));

        messageView = new TextView(this.activity);
        messageView.setGravity(Gravity.CENTER);
        // Hidden until showMessage runs, so a dialog shown any other way displays only the
        // spinner.
        messageView.setVisibility(View.GONE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AppStyle.scale(32));
        messageView.setTypeface(AppStyle.typeface);
        messageView.setTextColor(this.activity.getResources().getColor(ColorIds.colorWhite));
        linearLayout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(linearLayout);
    }

}
