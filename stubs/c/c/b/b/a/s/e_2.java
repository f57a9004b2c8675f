// Stand-in for the Mobile Ads UnifiedNativeAd base; a_2 its loaded-listener marker.
package c.c.b.b.a.s;

public abstract class e_2 {
    public interface a_2 {
    }
}
