// Stand-in for the network library's request queue: of(context) hands out the app's one queue,
// which runs each added request on a worker thread.
package network;

import android.content.Context;

public class RequestQueue {
    private static final RequestQueue APP_QUEUE = new RequestQueue();

    public static RequestQueue of(Context context) {
        return APP_QUEUE;
    }

    public void add(Request request) {
        // The body is built now, on the caller's thread, from the state the caller has at this point.
        byte[] body = request.body();
        Http.EXECUTOR.execute(() -> request.run(body));
    }
}
