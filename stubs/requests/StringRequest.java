// Stand-in for the network library's string request with form parameters: method 1 is POST, 0 GET; the
// subclass's getParams() gives the parameters, sent form-encoded; the reply is the body String.
package requests;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import network.ErrorListener;
import network.Request;
import network.SuccessListener;

public abstract class StringRequest extends Request {

    protected StringRequest(int method, String url, ErrorListener errorListener, SuccessListener successListener) {
        super(method == 1 ? "POST" : "GET", url, "application/x-www-form-urlencoded; charset=UTF-8", successListener, errorListener);
    }

    /** The form parameters. */
    public abstract Map<String, String> getParams();

    @Override
    protected byte[] body() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
