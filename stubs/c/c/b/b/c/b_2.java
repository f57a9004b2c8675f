// Stand-in for the Play Services ObjectWrapper: new b_2(obj) wraps, H0(wrapper) unwraps.
package c.c.b.b.c;

public final class b_2 implements a_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }

    public static Object H0(a_2 wrapper) {
        return ((b_2) wrapper).a;
    }
}
