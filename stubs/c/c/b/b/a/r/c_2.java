// Stand-in for the Mobile Ads AppEventListener.
package c.c.b.b.a.r;

public interface c_2 {
    void a(String name, String info);
}
