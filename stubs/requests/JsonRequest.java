// Stand-in for the network library's JSON-object request: POST with the body as JSON when there is one,
// else GET; the reply is a JSONObject.
package requests;

import java.nio.charset.StandardCharsets;

import network.ErrorListener;
import network.Request;
import network.SuccessListener;

import org.json.JSONObject;

public class JsonRequest extends Request {
    private final JSONObject jsonBody;

    public JsonRequest(String url, JSONObject jsonBody, SuccessListener successListener, ErrorListener errorListener) {
        super(jsonBody != null ? "POST" : "GET", url, "application/json; charset=utf-8", successListener, errorListener);
        this.jsonBody = jsonBody;
    }

    @Override
    protected byte[] body() {
        return jsonBody == null ? null : jsonBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parse(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
