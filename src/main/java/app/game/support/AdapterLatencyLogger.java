package app.game.support;

import android.util.Log;

import com.ixteto.campominato.MainActivity;

import java.util.Map;

/**
 * Singleton callback that writes one debug log line per adapter in the status map it receives; an
 * empty map logs nothing.
 */
public final class AdapterLatencyLogger
implements c.c.b.b.a.v.c_2 {
    public static final AdapterLatencyLogger INSTANCE;

    static {
        AdapterLatencyLogger adapterLatencyLogger;
        INSTANCE = adapterLatencyLogger = new AdapterLatencyLogger();
    }

    @Override
    public final void a(c.c.b.b.a.v.b_2 status) {
        Map<String, c.c.b.b.a.v.a_2> map = status.a();
        for (String adapterName : map.keySet()) {
            c.c.b.b.a.v.a_2 adapterStatus = map.get(adapterName);
            // The latency is boxed so that %d can format it.
            String message = String.format("Adapter name: %s, Description: %s, Latency: %d",
                    adapterName, adapterStatus.a(), Integer.valueOf(adapterStatus.b()));
            Log.d(MainActivity.TAG, message);
        }
    }
}
