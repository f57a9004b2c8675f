// Stand-in for androidx.fragment.app.FragmentActivity (shrunk b.m.b.d_2): runs its fragments'
// lifecycle, options menu, activity results and saved state.
package b.m.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class d_2 extends Activity {
    public final q fragmentManager = new q(this);

    public q l() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<Bundle> list = savedInstanceState.getParcelableArrayList("b.m.b.fragments", Bundle.class);
            if (list != null) {
                fragmentManager.restore(list);
            }
        }
        fragmentManager.moveAll(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.saved = false;
        fragmentManager.moveAll(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.saved = false;
        fragmentManager.moveAll(3);
    }

    @Override
    protected void onPause() {
        fragmentManager.moveAll(2);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.moveAll(0);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("b.m.b.fragments", fragmentManager.save());
        fragmentManager.saved = true;
    }

    // Fragments with an options menu (K set, not hidden).
    public ArrayList<Fragment> menuFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (Fragment f : fragmentManager.fragments) {
            if (f.K && !f.H && f.state > 0) {
                list.add(f);
            }
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (Fragment f : menuFragments()) {
            f.Q(menu, getMenuInflater());
            show = true;
        }
        return show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        for (Fragment f : menuFragments()) {
            f.e0(menu);
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Fragment f : menuFragments()) {
            if (f.a0(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // A request code with high bits set came from the fragment at that index (see n.k).
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index < 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (index < fragmentManager.fragments.size()) {
            fragmentManager.fragments.get(index).I(requestCode & 0xffff, resultCode, data);
        }
    }
}
