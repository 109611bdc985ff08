// Stand-in for the network library's error listener: gets the failure on the main thread.
package network;

public interface ErrorListener {
    void onErrorResponse(RequestError error);
}
