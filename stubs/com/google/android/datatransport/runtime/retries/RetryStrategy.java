// Stand-in for the datatransport RetryStrategy: shouldRetry(input, result) gives the next input, or
// null.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
