// Stand-in for the Mobile Ads InitializationStatus: the status of each adapter by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public final class InitializationStatus {
    public final Map<String, AdapterStatus> statuses;

    public InitializationStatus(Map<String, AdapterStatus> statuses) {
        this.statuses = statuses;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return statuses;
    }
}
