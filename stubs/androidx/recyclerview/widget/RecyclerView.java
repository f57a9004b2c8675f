// Stand-in for androidx.recyclerview.widget.RecyclerView: a ScrollView holding a vertical
// LinearLayout (`rows`) with one row per adapter position, rebuilt on notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public static final long NO_ID = -1;

    public final LinearLayout rows;
    public Adapter<?> adapter;
    public LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Only a layout hint; the rows are always measured.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        layoutManager = layout;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        fill(adapter);
    }

    // Creates and binds a holder for every position.
    public <VH extends ViewHolder> void fill(Adapter<VH> a) {
        rows.removeAllViews();
        if (a == null) return;
        for (int pos = 0; pos < a.getItemCount(); pos++) {
            VH holder = a.onCreateViewHolder(this, a.getItemViewType(pos));
            a.onBindViewHolder(holder, pos);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        // Call on the UI thread, as with the real one.
        public final void notifyDataSetChanged() {
            if (view != null) view.fill(this);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
