// Stand-in for a Play Core task listener entry: runs its listener on its executor.
package c.c.b.d.a.h;

import java.util.concurrent.Executor;

public final class g<T> {
    public final Executor executor;
    public final a_2 listener;

    public g(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
