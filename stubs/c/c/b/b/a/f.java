// Stand-in for the Mobile Ads AdSize (in dp): a the 320x50 banner, i the invalid size, n adaptive.
package c.c.b.b.a;

public final class f {
    public static final f a = new f(320, 50);
    public static final f i = new f(0, 0);

    public final int width;
    public final int height;
    public boolean n;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
