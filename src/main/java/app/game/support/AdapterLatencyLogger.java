/*
 * Listener for the end of mobile ads SDK initialization. For each mediation adapter in the status
 * map, it writes one debug line with the adapter's name, description and latency under
 * MainActivity.TAG.
 */
package app.game.support;

import android.util.Log;

import com.ixteto.campominato.MainActivity;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterLatencyLogger
implements OnInitializationCompleteListener {
    /**
     * Built once when the class loads. It has no state, so sharing this one object is enough.
     */
    public static final AdapterLatencyLogger INSTANCE;

    static {
        AdapterLatencyLogger adapterLatencyLogger;
        INSTANCE = adapterLatencyLogger = new AdapterLatencyLogger();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Map<String, AdapterStatus> map = status.getAdapterStatusMap();
        // An empty adapter map logs nothing. The order of lines follows the map's key set.
        for (String adapterName : map.keySet()) {
            AdapterStatus adapterStatus = map.get(adapterName);
            String message = String.format("Adapter name: %s, Description: %s, Latency: %d",
                    adapterName, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency()));
            Log.d(MainActivity.TAG, message);
        }
    }
}
