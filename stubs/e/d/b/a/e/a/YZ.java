// Stand-in for the Google Mobile Ads SDK's initializer (not on Maven Central), under the names the
// code calls. Initializing does nothing.
package e.d.b.a.e.a;

import android.content.Context;

public final class YZ {

    private static final YZ instance = new YZ();

    public static YZ a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings, Object listener) {
    }
}
