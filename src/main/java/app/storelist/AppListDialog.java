/*
 * Dialog fragment that lists the apps from the shared registry and opens a second dialog of
 * actions for the tapped app. onCreate reads appname, store and the optional grpord from the
 * arguments. onCreateView builds a RecyclerView with a StoreAdapter and queues an AppsLoader,
 * which fills the registry and refreshes the adapter. A tap on an app row records
 * selectedPosition, the index into AppRegistry.instance.apps that StoreItemClickListener later
 * reads back, then shows an ActionListAdapter list in an AlertDialog. shareByEmail is static, so
 * it needs only an activity and an entry.
 */
package app.storelist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.campominato.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppListDialog extends AppCompatDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * A single thread runs the loaders from repeated onCreateView calls one after another. Across
     * dialogs, the lock on the registry orders them. It ends with the dialog.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public String appName;
    /**
     * A value of 0 or 1 decides which store id an app must have to be filed, and which link the
     * install action opens.
     */
    public int storeId;
    /**
     * Index into AppRegistry.instance.apps of the last tapped row. StoreItemClickListener reads it
     * to find the entry, so it is only meaningful while that list keeps the same order.
     */
    public int selectedPosition;
    /**
     * Group ids in display order; when null, AppsLoader uses its default order.
     */
    public int[] groupOrder = null; // Ordine di visualizzazione dei gruppi

    /**
     * Builds a plain-text message with the app's title, description, url and store links, notifies
     * an AppActionListener activity, then opens the system share chooser.
     */
    public static void shareByEmail(final Activity activity, final AppEntry sel) {
        // Compone il testo del messaggio
        final StringBuilder emailbody = new StringBuilder();

        emailbody.append(activity.getString(R.string.storeEmailbody));
        emailbody.append("\n\n");
        emailbody.append(sel.title);
        emailbody.append('\n');
        emailbody.append(sel.description);
        emailbody.append("\n");
        emailbody.append(sel.url);
        emailbody.append("\n\n");
        emailbody.append(activity.getString(R.string.storeEmailAvailableOn_s));
        emailbody.append(":\n");

        // This first store link is always added; each later block is added only when its own id is
        // non-null and non-empty.
        emailbody.append(" Android:\n http://play.google.com/store/apps/details?id=");
        emailbody.append(sel.androidId);
        emailbody.append("\n\n");
        if (sel.kindleId != null && sel.kindleId.length() > 0) {
            emailbody.append(" Amazon Kindle:\n http://www.amazon.com/gp/mas/dl/android?p=");
            emailbody.append(sel.androidId);
            emailbody.append("\n\n");
        }
        if (sel.iosId != null && sel.iosId.length() > 0) {
            emailbody.append(" iPhone/iPod Touch/iPad:\n http://itunes.apple.com/app/id");
            emailbody.append(sel.iosId);
            emailbody.append("\n\n");
        }
        if (sel.winPhoneId != null && sel.winPhoneId.length() > 0) {
            emailbody.append(" Windows Phone:\n http://www.windowsphone.com/s?appid=");
            emailbody.append(sel.winPhoneId);
            emailbody.append("\n\n");
        }
        if (sel.windowsId != null && sel.windowsId.length() > 0) {
            emailbody.append(" Windows:\n http://apps.microsoft.com/windows/app/");
            emailbody.append(sel.windowsId);
            emailbody.append("\n\n");
        }
        if (sel.osxId != null && sel.osxId.length() > 0) {
            emailbody.append(" macOS:\n https://itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=");
            emailbody.append(sel.osxId);
            emailbody.append("\n\n");
        }

        // The callback is wrapped so that a failure in the activity's code is logged and the share
        // still goes ahead.
        try {
            if (activity instanceof AppActionListener) {
                ((AppActionListener)activity).onAppShared(sel);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        // Condividi
        try {
            // ShareCompat builds a text/plain send intent with the app title as subject and wraps
            // it in a chooser that carries the same title.
            ShareCompat.IntentBuilder.from(activity).
                    setType("text/plain").
                    setChooserTitle(sel.title).
                    setSubject(sel.title).
                    setText(emailbody.toString()).
                    startChooser();
        } catch (final ActivityNotFoundException ex) {
            // Shown when no activity can take the chooser intent.
            Toast.makeText(activity, R.string.no_email_client_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are dereferenced directly, so the fragment must be created with a bundle
        // holding appname and store.
        final Bundle args = getArguments();

        appName = args.getString("appname");
        storeId = args.getInt("store");
        // grpord is optional; without it groupOrder stays null.
        if (args.containsKey("grpord"))
            groupOrder = args.getIntArray("grpord");
        // The style has to be set before the dialog is created, and onCreate runs before that
        // happens.
        setStyle(STYLE_NORMAL, R.style.AppThemeDialogListApps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Accepts no new loads but lets queued ones finish; a loader that finishes later still
        // posts its refresh to the activity.
        executor.shutdown();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();

        // The list is built in code, with no layout resource.
        final RecyclerView recyclerView = new RecyclerView(activity, null);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given the shared registry and this fragment; the loader refreshes it once
        // loading ends.
        final StoreAdapter adapter = new StoreAdapter(activity, AppRegistry.instance, this);
        recyclerView.setAdapter(adapter);

        // Loading runs off the UI thread, so the view is returned at once and filled when the
        // loader posts notifyDataSetChanged.
        executor.execute(new AppsLoader(this, activity, adapter));

        return recyclerView;
    }

    /**
     * position is used directly as an index into AppRegistry.instance.apps, so the list that calls
     * this method must show that list in the same order.
     */
    @Override
    public void onItemClick(final AdapterView<?> l, final View v, final int position, final long id) {

        selectedPosition = position;
        final AppEntry sel = AppRegistry.instance.apps.get(position);

        // visibility 0 marks a header made by AppEntry's title-only constructor.
        if (sel.visibility == 0) {
            // Intestazione di gruppo: nessuna azione
            return;
        } else {
            // Opzioni Scarica, Condividi e QR-Code
            final Activity activity = getActivity();

            // Skips the action dialog while the host is finishing or destroyed, or while this
            // fragment is detached or has saved its state.
            if (activity != null && !activity.isFinishing() && !isStateSaved() && !isDetached()) {
                if (!activity.isDestroyed()) {
                    // qrCodeRes becomes the image of the extra row and url its text.
                    final ActionListAdapter adapter = new ActionListAdapter(activity, sel.qrCodeRes, sel.url);
                    final ListView listView = new ListView(activity);
                    listView.setAdapter(adapter);
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AppThemeDialogListApps);
                    builder.setView(listView);
                    builder.setTitle(sel.title);
                    // An app whose image key matched no icon keeps imageRes 0, which shows no
                    // title icon.
                    builder.setIcon(sel.imageRes);
                    // The listener is set after show and is given the created dialog, so the
                    // install and share actions can dismiss it.
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // Listener
                    listView.setOnItemClickListener(new StoreItemClickListener(this, activity, dialog, adapter));
                }
            }
        }
    }
}
