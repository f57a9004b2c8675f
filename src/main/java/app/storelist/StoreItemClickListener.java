/*
 * Handles taps in the action list that ActionListAdapter supplies, using the parent dialog's
 * selectedPosition to find the app in the registry. Install and share act and then dismiss the
 * action dialog. The QR row toggles the adapter's extra row and keeps the dialog open, and taps on
 * row 3 or the footer keep it open too.
 */
package app.storelist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixteto.campominato.R;

public final class StoreItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(final AdapterView l, final View v, final int position, final long id) {
        final AppListDialog dialog = this.dialog;
        final Activity activity = this.activity;
        final AlertDialog alertDialog = this.alertDialog;
        final ActionListAdapter adapter = this.adapter;

        // Positions match ActionListAdapter: 0 installs, 1 shares, 2 toggles, and 3 is the extra
        // row when it is shown, otherwise the footer.
        switch (position) {
            case 0: {
                // Installa
                final AppEntry entry = AppRegistry.instance.apps.get(dialog.selectedPosition);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Store 1 with a kindleId gets a web link; every other case uses a market-scheme
                // link that carries appName as the campaign.
                if (dialog.storeId == 1 && entry.kindleId != null) {
                    intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + entry.kindleId));
                } else {
                    intent.setData(Uri.parse("market://details?id=" + entry.androidId +
                            "&referrer=utm_source%3Dappandr%26utm_medium%3Dapp%26utm_campaign%3D" + dialog.appName));
                }
                // NO_HISTORY keeps the opened activity off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    // The callback fires before the start attempt, so it runs even when nothing
                    // handles the intent.
                    if (activity != null && activity instanceof AppActionListener) {
                        ((AppActionListener) activity).onAppOpened(entry, false);
                    }
                    activity.startActivity(intent);
                } catch (final ActivityNotFoundException ex) {
                    // Fallback when nothing handles the first URI: the same listing over https,
                    // started through the fragment, with a toast if that fails as well.
                    final Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + entry.androidId +
                            "&referrer=utm_source%3Dappandr%26utm_medium%3Dapp%26utm_campaign%3D" + dialog.appName));
                    try {
                        dialog.startActivity(i);
                    } catch (final Exception ex2) {
                        Toast.makeText(dialog.getActivity(), R.string.no_store_found, Toast.LENGTH_SHORT).show();
                        ex2.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                // Condividi
                final AppEntry entry = AppRegistry.instance.apps.get(dialog.selectedPosition);
                AppListDialog.shareByEmail(activity, entry);
                break;
            }
            case 2: {
                // QR-Code: mostra o nasconde l'immagine
                if (!dialog.isStateSaved() && dialog.isAdded() && !dialog.isRemoving()) {
                    // XOR with true flips the flag, and the notify makes the list re-query the
                    // count and types, so row 3 switches between the image row and the footer.
                    adapter.extraRowVisible ^= true;
                    adapter.notifyDataSetChanged();
                }
                // return, not break, keeps the action dialog open.
                return;
            }
            case 3: {
                // Row 3 is the image row only while the extra row is shown; otherwise it is the
                // footer and the tap does nothing.
                if (adapter.extraRowVisible) {
                    // Sito web
                    final AppEntry entry = AppRegistry.instance.apps.get(dialog.selectedPosition);
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The tracking parameters are appended to url as a query carrying appName as
                    // the campaign.
                    intent.setData(Uri.parse(entry.url + "?utm_source=app&utm_medium=android&utm_campaign=" + dialog.appName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        dialog.startActivity(intent);
                    } catch (final ActivityNotFoundException ex) {
                        Toast.makeText(dialog.getActivity(), R.string.no_browser_found, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default:
                return;
        }
        // Reached only from the install and share cases.
        alertDialog.dismiss();
    }

    public StoreItemClickListener(final AppListDialog d, final Activity a, final AlertDialog dialog, final ActionListAdapter adapt) {
        this.dialog = d;
        this.activity = a;
        this.alertDialog = dialog;
        this.adapter = adapt;
    }

    public final AppListDialog dialog;
    public final Activity activity;
    public final AlertDialog alertDialog;
    public final ActionListAdapter adapter;
}
