// Stand-in for the Google Mobile Ads SDK's ad request and its builder (not on Maven Central). The
// request carries nothing; nothing is fetched.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
