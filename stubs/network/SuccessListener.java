// Stand-in for the network library's reply listener (u2.m_2): gets the parsed reply on the main thread.
package network;

public interface SuccessListener {
    void onResponse(Object response);
}
