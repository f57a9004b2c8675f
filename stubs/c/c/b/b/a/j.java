// Stand-in for the Mobile Ads LoadAdError: a the error code, b its message.
package c.c.b.b.a;

public final class j {
    public final int a;
    public final String b;

    public j(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
