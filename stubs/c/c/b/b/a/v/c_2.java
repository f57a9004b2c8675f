// Stand-in for the Mobile Ads OnInitializationCompleteListener.
package c.c.b.b.a.v;

public interface c_2 {
    void a(b_2 status);
}
