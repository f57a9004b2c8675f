// Stand-in for the Play Core TaskCompletionSource: a its task, completed through a(result) or b(error).
package c.c.b.d.a.h;

public final class n<T> {
    public final r<T> a = new r<>();

    public void a(T result) {
        a.a(result);
    }

    public void b(Exception error) {
        a.b(error);
    }
}
