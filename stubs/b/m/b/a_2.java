// Stand-in for androidx.fragment.app.BackStackRecord (a FragmentTransaction, shrunk b.m.b.a_2):
// queued adds and removes, run on commit.
package b.m.b;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a_2 implements Runnable {
    public final q manager;
    public final ArrayList<Runnable> ops = new ArrayList<>();

    public a_2(q manager) {
        this.manager = manager;
    }

    public void o(Fragment f) {
        ops.add(() -> manager.remove(f));
    }

    // Back stack: not kept.
    public void c(String name) {
    }

    public void e(int containerViewId, Fragment f, String tag, int op) {
        ops.add(() -> manager.add(f, containerViewId, tag));
    }

    // Commits are asynchronous: the ops run on the main thread's next turn.
    public void d() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
