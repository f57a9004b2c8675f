// Stand-in for the Play Core Task: a(result) succeed, b(error) fail, e() successful, d() result;
// b its listener queue, c() runs the queued listeners once the task is complete.
package c.c.b.d.a.h;

import java.util.ArrayDeque;

public final class r<T> {
    public static final class Listeners<T> {
        private final ArrayDeque<g<T>> queue = new ArrayDeque<>();

        public void a(g<T> entry) {
            queue.add(entry);
        }
    }

    public final Listeners<T> b = new Listeners<>();
    public boolean complete;
    public T result;
    public Exception error;

    public void a(T result) {
        this.result = result;
        complete = true;
        c();
    }

    public void b(Exception error) {
        this.error = error;
        complete = true;
        c();
    }

    public boolean e() {
        return complete && error == null;
    }

    public T d() {
        return result;
    }

    public void c() {
        if (!complete) {
            return;
        }
        g<T> entry;
        while ((entry = b.queue.poll()) != null) {
            entry.a(this);
        }
    }
}
