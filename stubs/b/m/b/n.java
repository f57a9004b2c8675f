// Stand-in for the fragment host (androidx FragmentHostCallback, field Fragment.B): the activity
// a fragment lives in.
package b.m.b;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class n {
    public final d_2 activity;

    public n(d_2 activity) {
        this.activity = activity;
    }

    // Redraws the options menu.
    public void l() {
        activity.invalidateOptionsMenu();
    }

    // Starts an activity for result; the fragment's index + 1 goes in the high bits of the code so
    // d_2.onActivityResult can hand the result back to it.
    public void k(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        int who = activity.l().fragments.indexOf(fragment) + 1;
        activity.startActivityForResult(intent, (who << 16) | (requestCode & 0xffff), options);
    }
}
