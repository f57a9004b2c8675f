/*
 * Opens the web address of a tapped policy row with a VIEW intent, so a browser or any other app
 * that handles the link can show it. The click position indexes the policies array directly, so
 * the array must match the list's rows.
 */
package app.privacy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixteto.campominato.R;

public final class PolicyClickListener implements AdapterView.OnItemClickListener {
    public final Context context;
    public final PrivacyPolicies.PolicyEntry[] policies;

    public PolicyClickListener(Context context, PrivacyPolicies.PolicyEntry[] policies) {
        this.context = context;
        this.policies = policies;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Context context = this.context;
        String url = this.policies[position].url;
        // A null context ignores the tap. A missing handler shows the no_browser_found text and
        // any other failure shows the exception's message, both as long toasts.
        if (context != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent, null);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.no_browser_found, 1).show();
            } catch (Exception e) {
                Toast.makeText(context, e.getLocalizedMessage(), 1).show();
            }
        }
    }
}
