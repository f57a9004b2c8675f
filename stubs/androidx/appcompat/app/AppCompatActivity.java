// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose delegate p()
// sets a Toolbar as the action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public final Delegate delegate = new Delegate();

    public Delegate p() {
        return delegate;
    }

    // Stand-in for AppCompatDelegate.
    public class Delegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
