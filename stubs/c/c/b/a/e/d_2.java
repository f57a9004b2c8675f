// Stand-in for the datatransport CCT backend's HTTP request (a_2) and response (b_2).
package c.c.b.a.e;

import java.net.URL;

public final class d_2 {
    // Request: a the URL, b the request body, c the API key.
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL a, Object b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    // Response: b the redirect URL, or null.
    public static final class b_2 {
        public final URL b;

        public b_2(URL b) {
            this.b = b;
        }
    }
}
