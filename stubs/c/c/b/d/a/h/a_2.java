// Stand-in for the Play Core OnCompleteListener.
package c.c.b.d.a.h;

public interface a_2 {
    void a(r<?> task);
}
