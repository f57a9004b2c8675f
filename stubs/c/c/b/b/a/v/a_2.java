// Stand-in for the Mobile Ads AdapterStatus: a() description, b() latency in ms.
package c.c.b.b.a.v;

public final class a_2 {
    public final String description;
    public final int latency;

    public a_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String a() {
        return description;
    }

    public int b() {
        return latency;
    }
}
