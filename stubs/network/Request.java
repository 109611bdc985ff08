// Stand-in for the network library's base request: sends itself over HTTP (retrying while no reply comes), parses
// the reply, and hands the result or the error to its listener on the main looper.
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retry.RetryPolicy;

public abstract class Request {
    public final String method;
    public final String url;
    public final String contentType;
    public RetryPolicy retryPolicy = new RetryPolicy(10000, 1);
    private final SuccessListener successListener;
    private final ErrorListener errorListener;

    protected Request(String method, String url, String contentType, SuccessListener successListener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.contentType = contentType;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /** The request body, or null to send none. */
    protected abstract byte[] body();

    /** The reply body as the listener gets it. */
    protected abstract Object parse(byte[] data) throws Exception;

    final void run(byte[] body) {
        Object result = null;
        RequestError error = null;
        for (int attempt = 0; ; attempt++) {
            try {
                NetworkResponse reply = Http.fetch(method, url, contentType, body, retryPolicy.timeoutMs);
                if (reply.statusCode >= 400) {
                    error = new RequestError(reply, null);
                } else {
                    try {
                        result = parse(reply.data);
                    } catch (Exception e) {
                        error = new RequestError(reply, e);
                    }
                }
                break;
            } catch (IOException e) {
                if (attempt >= retryPolicy.maxRetries) {
                    error = new RequestError(null, e);
                    break;
                }
            }
        }
        Object response = result;
        RequestError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                successListener.onResponse(response);
            } else {
                errorListener.onErrorResponse(failure);
            }
        });
    }
}
