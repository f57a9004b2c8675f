// Stand-in for the Play Core helper that enables a component of the app.
package c.c.b.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    public static void I(PackageManager pm, ComponentName component, int state) {
        pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
