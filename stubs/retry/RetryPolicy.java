// Stand-in for the network library's retry policy: connect/read timeout, and how many more tries a request gets
// when no HTTP reply came.
package retry;

public class RetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;

    public RetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}
