// Stand-in for androidx.core.app.ShareCompat: IntentBuilder, whose work is in b.j.b.l.
package androidx.core.app;

import android.app.Activity;

public class ShareCompat {
    public static class IntentBuilder extends b.j.b.l {
        public IntentBuilder(Activity activity) {
            super(activity, activity.getComponentName());
        }

        public static IntentBuilder from(Activity activity) {
            return new IntentBuilder(activity);
        }

        public IntentBuilder setType(String type) {
            b.setType(type);
            return this;
        }

        public IntentBuilder setChooserTitle(CharSequence title) {
            c = title;
            return this;
        }

        public IntentBuilder setSubject(String subject) {
            c(subject);
            return this;
        }

        public IntentBuilder setText(CharSequence text) {
            d(text);
            return this;
        }

        public void startChooser() {
            e();
        }
    }
}
