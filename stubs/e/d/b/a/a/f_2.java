// Stand-in for the Google Mobile Ads SDK's banner view (not on Maven Central), under the name the
// code calls. It is a plain view showing the word AD; nothing is fetched. a(request) completes on
// the next turn of the main loop and reports loaded to the listener set by then; destroying the
// view first cancels that report.
package e.d.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class f_2 extends TextView {

    private b_2 listener;

    private final Handler main = new Handler(Looper.getMainLooper());

    private final Runnable loaded = () -> {
        if (listener != null) {
            listener.d();
        }
    };

    public f_2(Context context) {
        super(context);
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(24, 8, 24, 8);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Load.
     */
    public void a(d_2 request) {
        main.post(loaded);
    }

    /**
     * Destroy.
     */
    public void a() {
        main.removeCallbacks(loaded);
        listener = null;
    }

    /**
     * Pause.
     */
    public void b() {
    }

    /**
     * Resume.
     */
    public void c() {
    }
}
