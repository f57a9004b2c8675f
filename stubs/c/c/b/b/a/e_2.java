// Stand-in for the Mobile Ads AdRequest, built from its builder a_2; it carries nothing.
package c.c.b.b.a;

public final class e_2 {
    public static final class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
