// Stand-in for the Google Mobile Ads SDK's ad listener (not on Maven Central), under the name the
// code calls. Every event does nothing unless a subclass overrides it:
// H() clicked, a() closed, a(int) failed to load, b() impression, c() left application,
// d() loaded, e() opened.
package e.d.b.a.a;

public class b_2 {

    public void H() {
    }

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
