// Stand-in for the Google Mobile Ads SDK's banner size (not on Maven Central), under the name the
// code calls. a is the standard banner size.
package e.d.b.a.a;

public final class e_2 {

    public static final e_2 a = new e_2();
}
