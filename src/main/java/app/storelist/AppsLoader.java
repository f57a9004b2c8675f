/*
 * Background task that fills the registry's flat list once, then refreshes the adapter on the UI
 * thread. Under the registry's lock it loads only while apps is empty, so a later dialog reuses
 * the list, and its storeId and groupOrder are not applied.
 */
package app.storelist;

import android.app.Activity;
import android.util.SparseArray;

public final class AppsLoader implements Runnable {
    @Override
    public final void run() {
        final AppListDialog dialog = this.dialog;
        final Activity activity = this.activity;
        final StoreAdapter adapter = this.adapter;

        final AppRegistry registry = AppRegistry.instance;
        final int storeId = dialog.storeId;
        int[] groupOrder = dialog.groupOrder;

        // The lock makes a second loader wait, after which it finds apps already filled.
        synchronized (registry) {
            // Carica la lista delle app includendo le intestazioni dei gruppi
            if (registry.apps.isEmpty()) {
                registry.groups.clear();
                // Errors are logged, and groups parsed before the failure are still listed.
                try {
                    registry.load(activity, storeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final SparseArray<AppRegistry.AppGroup> groups = registry.groups;
                if (groupOrder == null) {
                    // The default order, used when the dialog gave none; ids missing from groups
                    // are skipped.
                    groupOrder = new int[]{4, 2, 1, 3};
                }

                for (final int idx : groupOrder) {
                    final AppRegistry.AppGroup group = groups.get(idx);
                    // Groups not loaded and empty groups get no header row.
                    if (group != null && group.apps.size() > 0) {
                        registry.apps.add(group.groupHeader);
                        registry.apps.addAll(group.apps);
                    }
                }
            }
        }

        // Posted even when no load took place.
        activity.runOnUiThread(adapter::notifyDataSetChanged);
    }

    public AppsLoader(final AppListDialog dialog, final Activity activity, final StoreAdapter adapter) {
        this.dialog = dialog;
        this.activity = activity;
        this.adapter = adapter;
    }

    public final AppListDialog dialog;
    public final Activity activity;
    public final StoreAdapter adapter;
}
