// Stand-in for androidx.fragment.app.FragmentTransaction: queued adds and removes, run on commit.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class FragmentTransaction implements Runnable {
    public final FragmentManager manager;
    public final ArrayList<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public void remove(Fragment f) {
        ops.add(() -> manager.remove(f));
    }

    // Back stack: not kept.
    public void addToBackStack(String name) {
    }

    public void add(int containerViewId, Fragment f, String tag) {
        ops.add(() -> manager.add(f, containerViewId, tag));
    }

    // Commits are asynchronous: the ops run on the main thread's next turn.
    public void commit() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }
}
