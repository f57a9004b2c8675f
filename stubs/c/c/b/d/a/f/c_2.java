// Stand-in for the Play Core ReviewException.
package c.c.b.d.a.f;

public final class c_2 extends Exception {
    public c_2() {
        super("Review service unavailable");
    }
}
