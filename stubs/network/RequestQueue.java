// Stand-in for the network library's request queue (u2.k_2): runs each added request on a worker thread.
package network;

public class RequestQueue {
    public void add(Request request) {
        // The body is built now, on the caller's thread, from the state the caller has at this point.
        byte[] body = request.body();
        Http.EXECUTOR.execute(() -> request.run(body));
    }
}
