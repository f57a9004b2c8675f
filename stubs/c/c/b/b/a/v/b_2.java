// Stand-in for the Mobile Ads InitializationStatus: a() the status of each adapter by name.
package c.c.b.b.a.v;

import java.util.Map;

public final class b_2 {
    public final Map<String, a_2> statuses;

    public b_2(Map<String, a_2> statuses) {
        this.statuses = statuses;
    }

    public Map<String, a_2> a() {
        return statuses;
    }
}
