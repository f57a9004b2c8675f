// Stand-in for androidx.fragment.app.FragmentHostCallback (a fragment's mHost): the activity a
// fragment lives in.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public class FragmentHostCallback {
    public final FragmentActivity activity;

    public FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onSupportInvalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }

    // Starts an activity for result; the fragment's index + 1 goes in the high bits of the code so
    // FragmentActivity.onActivityResult can hand the result back to it.
    public void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        int who = activity.getSupportFragmentManager().fragments.indexOf(fragment) + 1;
        activity.startActivityForResult(intent, (who << 16) | (requestCode & 0xffff), options);
    }
}
