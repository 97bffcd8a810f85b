// Stand-in for Volley's DefaultRetryPolicy.
package com.a.a;

/**
 * Unlike Volley's DefaultRetryPolicy, this only stores the values and has no retry logic.
 */
public class d {
    public final int timeoutMs;
    public final int retries;
    public final float backoff;

    public d(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
