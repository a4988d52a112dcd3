// Stand-in for the Google Mobile Ads SDK's banner size (not on Maven Central). BANNER is the
// standard banner size.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no width or height here, unlike the SDK's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
