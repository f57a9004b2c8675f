// Stand-in for androidx.fragment.app.FragmentManager: keeps the activity's fragments in step with
// it, and saves/re-creates them with the activity's state.
package androidx.fragment.app;

import android.os.Bundle;

import java.util.ArrayList;

public class FragmentManager {
    public final FragmentHostCallback host;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public int state;
    public boolean saved;

    public FragmentManager(FragmentActivity activity) {
        host = new FragmentHostCallback(activity);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public boolean isStateSaved() {
        return saved;
    }

    public void add(Fragment f, int container, String tag) {
        f.mFragmentManager = this;
        f.mHost = host;
        f.mAdded = true;
        f.mRemoving = false;
        f.tag = tag;
        f.container = container;
        fragments.add(f);
        f.moveTo(state);
    }

    public void remove(Fragment f) {
        if (fragments.contains(f)) {
            f.mRemoving = true;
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
            b.putBundle("args", f.mArguments);
            Bundle own = new Bundle();
            f.onSaveInstanceState(own);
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
            f.mArguments = b.getBundle("args");
            f.saved = b.getBundle("state");
            add(f, b.getInt("container"), b.getString("tag"));
        }
        for (int i = 0; i < list.size(); i++) {
            int target = list.get(i).getInt("target");
            if (target >= 0) {
                fragments.get(i).setTargetFragment(fragments.get(target), list.get(i).getInt("request"));
            }
        }
    }
}
