// Shared by the network and image-loading stand-ins (no library class of its own): the worker threads, the one
// setting `api.base`, and one HTTP exchange with HttpURLConnection.
package network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

public final class Http {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    /** With the system property api.base set (e.g. http://127.0.0.1:8080), it replaces the url's scheme and host. */
    public static String resolve(String url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) return url;
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(base.replaceAll("/+$", "")));
    }

    /** Sends one request; any HTTP status comes back as a reply, only a failed exchange throws. */
    public static NetworkResponse fetch(String method, String url, String contentType, byte[] body, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(status, in == null ? new byte[0] : in.readAllBytes());
        } finally {
            connection.disconnect();
        }
    }
}
