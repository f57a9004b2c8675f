// Stand-in for the Mobile Ads AdListener: b() closed, c(error) failed, d() impression, f() loaded,
// g() opened, onAdClicked(); all do nothing unless overridden.
package c.c.b.b.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(j error) {
    }

    public void d() {
    }

    public void f() {
    }

    public void g() {
    }

    public void onAdClicked() {
    }
}
