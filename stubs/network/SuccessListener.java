// Stand-in for the network library's reply listener: gets the parsed reply on the main thread.
package network;

public interface SuccessListener {
    void onResponse(Object response);
}
