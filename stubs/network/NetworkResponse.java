// Stand-in for the network library's HTTP reply (also written network.ServerResponse): status code and body bytes.
package network;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
