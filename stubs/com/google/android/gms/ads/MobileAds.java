// Stand-in for the Google Mobile Ads SDK's initializer (not on Maven Central). Initializing does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Both arguments go unused here, unlike the Google Mobile Ads SDK, which starts the SDK with them.
 */
public final class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
