/*
 * MoPub SDK initialization listener whose constructor ignores the activity and whose callback does
 * nothing.
 */
package app.game.support;

import com.ixteto.campominato.MainActivity;
import com.mopub.common.SdkInitializationListener;

public class SdkInitCallback implements SdkInitializationListener {

    public SdkInitCallback(final MainActivity activity) {

    }

    @Override
    public void onInitializationFinished() {
    }
}
