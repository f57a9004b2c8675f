// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: RecyclerView always lays out
// its rows vertically, so this only marks the choice.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
