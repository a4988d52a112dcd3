// Stand-in for the Google Mobile Ads SDK's ad request and its builder (not on Maven Central),
// under the names the code calls. The request carries nothing; nothing is fetched.
package e.d.b.a.a;

public final class d_2 {

    /**
     * The request in the form the interstitial's loader takes it.
     */
    public final d_2 a = this;

    public static final class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
