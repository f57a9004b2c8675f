// Stand-in for androidx.fragment.app.FragmentManager (shrunk b.m.b.q): keeps the activity's
// fragments in step with it, and saves/re-creates them with the activity's state.
package b.m.b;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class q {
    public final n host;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public int state;
    public boolean saved;

    public q(d_2 activity) {
        host = new n(activity);
    }

    public Fragment H(String tag) {
        for (Fragment f : fragments) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public boolean P() {
        return saved;
    }

    public void add(Fragment f, int container, String tag) {
        f.A = this;
        f.B = host;
        f.t = true;
        f.u = false;
        f.tag = tag;
        f.container = container;
        fragments.add(f);
        f.moveTo(state);
    }

    public void remove(Fragment f) {
        if (fragments.contains(f)) {
            f.u = true;
            f.moveTo(0);
            fragments.remove(f);
        }
    }

    public void moveAll(int s) {
        state = s;
        for (Fragment f : new ArrayList<>(fragments)) {
            f.moveTo(s);
        }
    }

    public ArrayList<Bundle> save() {
        ArrayList<Bundle> list = new ArrayList<>();
        for (Fragment f : fragments) {
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putString("tag", f.tag);
            b.putInt("container", f.container);
            b.putBundle("args", f.o);
            Bundle own = new Bundle();
            f.i0(own);
            b.putBundle("state", own);
            b.putInt("target", fragments.indexOf(f.target));
            b.putInt("request", f.targetRequest);
            list.add(b);
        }
        return list;
    }

    // Re-creates saved fragments by class name; the activity then moves them to its state.
    public void restore(ArrayList<Bundle> list) {
        for (Bundle b : list) {
            Fragment f;
            try {
                f = (Fragment) Class.forName(b.getString("class")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            f.o = b.getBundle("args");
            f.saved = b.getBundle("state");
            add(f, b.getInt("container"), b.getString("tag"));
        }
        for (int i = 0; i < list.size(); i++) {
            int target = list.get(i).getInt("target");
            if (target >= 0) {
                fragments.get(i).C0(fragments.get(target), list.get(i).getInt("request"));
            }
        }
    }
}
