// Stand-in for the Mobile Ads custom template native ad; a_2 and b_2 its listener markers.
package c.c.b.b.a.s;

public interface d_2 {
    interface a_2 {
    }

    interface b_2 {
    }
}
