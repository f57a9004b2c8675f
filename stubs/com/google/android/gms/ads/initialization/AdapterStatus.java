// Stand-in for the Mobile Ads AdapterStatus: a description and a latency in ms.
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    public final String description;
    public final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
