package app.privacy;

import android.util.Log;

import java.net.URL;

public final class TransportLogger {

    // Calls the backend, following at most numberOfRedirects redirects.
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(
            int numberOfRedirects,
            TInput initialInput,
            c.c.b.a.e.b_2<TInput, TResult, TException> backend,
            c.c.b.a.f.p.a_2<TInput, TResult> convertInputUrl)
            throws TException {
        // Zero or a negative limit gives a single call with no redirect handling; a limit of 1
        // also stops after one call.
        if (numberOfRedirects < 1) {
            return backend.a(initialInput);
        }
        TResult result;
        TInput input = initialInput;
        int redirects = 0;
        // Every call counts toward the limit: with limit 3 and endless redirects, backend runs
        // three times and the last result still carries its redirect.
        do {
            result = backend.a(input);
            // These casts require inputs of type a_2 and results of type b_2; anything else throws
            // ClassCastException.
            c.c.b.a.e.d_2.a_2 inputd = (c.c.b.a.e.d_2.a_2) input;
            c.c.b.a.e.d_2.b_2 res = (c.c.b.a.e.d_2.b_2) result;
            URL redirect = res.b;
            if (redirect != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirect);
                // The new input keeps the previous input's b and c, changing only the URL.
                input = (TInput) new c.c.b.a.e.d_2.a_2(res.b, inputd.b, inputd.c);
            } else {
                input = null;
            }
            if (input == null || (redirects = redirects + 1) >= numberOfRedirects) {
                break;
            }
        } while (redirects < numberOfRedirects);
        return result;
    }

    public static void logDebug(String prefix, String format, Object obj) {
        Log.d(tag(prefix), String.format(format, obj));
    }

    public static void logDebug(String prefix, String format, Object... objs) {
        Log.d(tag(prefix), String.format(format, objs));
    }

    public static void logError(String prefix, String message, Throwable e) {
        Log.e(tag(prefix), message, e);
    }

    // log tag
    public static String tag(String prefix) {
        return "TransportRuntime." + prefix;
    }

    public static void logInfo(String prefix, String info) {
        Log.i(tag(prefix), info);
    }

    // interleaves strings
    public static String interleave(String pub, String pri) {
        // pub must be as long as pri or exactly one longer; "ace" and "bd" give "abcde".
        int diff = pub.length() - pri.length();
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(pub.length() + pri.length());
        for (int i = 0; i < pub.length(); i++) {
            builder.append(pub.charAt(i));
            if (pri.length() > i) {
                builder.append(pri.charAt(i));
            }
        }
        return builder.toString();
    }
}
