// Stand-in for the Mobile Ads ad-click listener.
package c.c.b.b.e.a;

public interface qq2 {
    void onAdClicked();
}
