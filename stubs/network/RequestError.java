// Stand-in for the network library's request error: networkResponse is the HTTP reply (status >= 400 or
// a body that would not parse), null when no reply came.
package network;

public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError(NetworkResponse networkResponse, Throwable cause) {
        super(networkResponse != null ? "HTTP " + networkResponse.statusCode : String.valueOf(cause), cause);
        this.networkResponse = networkResponse;
    }
}
