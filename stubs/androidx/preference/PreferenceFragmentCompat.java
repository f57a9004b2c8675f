// Stand-in for androidx.preference.PreferenceFragmentCompat: makes its mPreferenceManager, calls
// onCreatePreferences and shows the manager's current screen as a ListView.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager mPreferenceManager;
    public boolean mHavePrefs, mInitDone;
    public ListView listView;
    public final Handler mHandler = new Handler(Looper.getMainLooper(), m -> {
        if (m.what == 1) {
            bindPreferences();
        }
        return true;
    });

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getContext());
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setOnItemClickListener((parent, v, pos, id) -> mPreferenceManager.mPreferenceScreen.children.get(pos).onClick());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mHavePrefs) {
            bindPreferences();
        }
        mInitDone = true;
    }

    // Shows the current screen's preferences as rows.
    public void bindPreferences() {
        if (mPreferenceManager.mPreferenceScreen == null || listView == null) {
            return;
        }
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return mPreferenceManager.mPreferenceScreen.children.size();
            }

            public Preference getItem(int i) {
                return mPreferenceManager.mPreferenceScreen.children.get(i);
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View convert, ViewGroup parent) {
                return getItem(i).view(parent.getContext());
            }
        };
        for (Preference p : mPreferenceManager.mPreferenceScreen.children) {
            p.list = adapter;
        }
        listView.setAdapter(adapter);
    }
}
