// Stand-in for androidx.core.app.ShareCompat: IntentBuilder builds an ACTION_SEND intent and
// starts it through a chooser.
package androidx.core.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareCompat {
    public static class IntentBuilder {
        public final Context mContext;
        public final Intent mIntent = new Intent(Intent.ACTION_SEND);
        public CharSequence mChooserTitle;
        public ArrayList<String> mToAddresses;

        public IntentBuilder(Context context, ComponentName launchingActivity) {
            // The launching activity is ignored; the library also records the calling package and
            // activity as extras on the intent.
            mContext = context;
        }

        public static IntentBuilder from(Activity activity) {
            return new IntentBuilder(activity, activity.getComponentName());
        }

        public IntentBuilder setType(String type) {
            mIntent.setType(type);
            return this;
        }

        public IntentBuilder setChooserTitle(CharSequence title) {
            mChooserTitle = title;
            return this;
        }

        public IntentBuilder setSubject(String subject) {
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        public IntentBuilder setText(CharSequence text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        // The intent, with the to-addresses added to any EXTRA_EMAIL already there.
        public Intent getIntent() {
            if (mToAddresses != null) {
                ArrayList<String> all = new ArrayList<>();
                String[] old = mIntent.getStringArrayExtra(Intent.EXTRA_EMAIL);
                if (old != null) all.addAll(Arrays.asList(old));
                all.addAll(mToAddresses);
                mIntent.putExtra(Intent.EXTRA_EMAIL, all.toArray(new String[0]));
                mToAddresses = null;
            }
            return mIntent;
        }

        public void startChooser() {
            mContext.startActivity(Intent.createChooser(getIntent(), mChooserTitle));
        }
    }
}
