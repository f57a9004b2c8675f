// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity whose delegate sets a
// Toolbar as the action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Made as soon as the activity is; the library creates its delegate lazily on the first
     * getDelegate call.
     */
    public final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public AppCompatDelegate getDelegate() {
        return delegate;
    }
}
