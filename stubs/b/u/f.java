// Stand-in for androidx.preference.PreferenceFragmentCompat (shrunk b.u.f): makes its manager d0,
// calls E0 (onCreatePreferences) and shows the current screen d0.h as a ListView.
package b.u;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

public abstract class f extends Fragment {
    public j d0;
    public boolean f0, g0;
    public ListView listView;
    public final Handler i0 = new Handler(Looper.getMainLooper(), m -> {
        if (m.what == 1) {
            bind();
        }
        return true;
    });

    public abstract void E0(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0 = new j(getContext());
        E0(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setOnItemClickListener((parent, v, pos, id) -> d0.h.children.get(pos).onClick());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (f0) {
            bind();
        }
        g0 = true;
    }

    // Shows the current screen's preferences as rows.
    public void bind() {
        if (d0.h == null || listView == null) {
            return;
        }
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return d0.h.children.size();
            }

            public Preference getItem(int i) {
                return d0.h.children.get(i);
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View convert, ViewGroup parent) {
                return getItem(i).view(parent.getContext());
            }
        };
        for (Preference p : d0.h.children) {
            p.list = adapter;
        }
        listView.setAdapter(adapter);
    }
}
