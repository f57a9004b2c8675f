/*
 * Helpers around the transport backend: a loop that follows redirects for a request function,
 * Android log wrappers that put a fixed prefix on their tag, and a string interleaver.
 * followRedirects sends each response's redirect address back in as a new request and logs each
 * hop through logDebug.
 */
package app.privacy;

import android.util.Log;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;

import java.net.URL;

public final class TransportLogger {

    // Calls the backend, following at most numberOfRedirects redirects.
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(
            int numberOfRedirects,
            TInput initialInput,
            Function<TInput, TResult, TException> backend,
            RetryStrategy<TInput, TResult> convertInputUrl)
            throws TException {
        // A limit of zero or less makes exactly one call and ignores any redirect.
        if (numberOfRedirects < 1) {
            return backend.apply(initialInput);
        }
        TResult result;
        TInput input = initialInput;
        int redirects = 0;
        do {
            // Each pass makes one call, so at most numberOfRedirects calls are made in total.
            result = backend.apply(input);
            // These casts need an HttpRequest input and an HttpResponse result; anything else throws
            // ClassCastException.
            CctTransportBackend.HttpRequest inputd = (CctTransportBackend.HttpRequest) input;
            CctTransportBackend.HttpResponse res = (CctTransportBackend.HttpResponse) result;
            URL redirect = res.redirectUrl;
            if (redirect != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirect);
                // The new input keeps the previous input's body and API key, changing only the URL.
                input = (TInput) new CctTransportBackend.HttpRequest(res.redirectUrl, inputd.requestBody, inputd.apiKey);
            } else {
                input = null;
            }
            // The loop stops when no redirect came back or the count reaches the limit. For
            // example, with a limit of 2, the second call's response is returned even if it
            // redirects again.
            if (input == null || (redirects = redirects + 1) >= numberOfRedirects) {
                break;
            }
        } while (redirects < numberOfRedirects);
        return result;
    }

    public static void logDebug(String prefix, String format, Object obj) {
        // This single-argument overload fills one placeholder in the format, while the varargs
        // overload below accepts several.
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
        // For example, the prefix "CctTransportBackend" gives the tag
        // "TransportRuntime.CctTransportBackend".
        return "TransportRuntime." + prefix;
    }

    public static void logInfo(String prefix, String info) {
        Log.i(tag(prefix), info);
    }

    // interleaves strings
    public static String interleave(String pub, String pri) {
        // pub must be as long as pri or exactly one character longer, or the method throws. For
        // example, "ace" and "bd" give "abcde".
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
