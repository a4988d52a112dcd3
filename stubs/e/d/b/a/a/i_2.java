// Stand-in for the Google Mobile Ads SDK's interstitial ad (not on Maven Central), under the names
// the code calls. Nothing is fetched: a load completes on the next turn of the main loop and
// reports loaded; showing a loaded ad reports opened and then closed.
package e.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i_2 {

    public final Delegate a_5 = new Delegate();

    private b_2 listener;

    public i_2(Context context) {
    }

    /**
     * Sets the ad unit id.
     */
    public void a(String adUnitId) {
    }

    /**
     * Sets the listener.
     */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public final class Delegate {

        private boolean loading;
        private boolean loaded;

        /**
         * Load.
         */
        public void a(d_2 request) {
            loading = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            });
        }

        /**
         * Is loaded.
         */
        public boolean b() {
            return loaded;
        }

        /**
         * Is loading.
         */
        public boolean c() {
            return loading;
        }

        /**
         * Show.
         */
        public void d() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.e();
                listener.a();
            }
        }
    }
}
