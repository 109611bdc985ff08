// Stand-in for the app's backend server (api.example and its sibling hosts): one HTTP server on this machine that
// answers every path the app calls from the data set in stubs/server/data.json, computing each reply from the
// request. Quiz attempts, activity entries and registration requests are kept in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    /** Read relative to the working directory (the project root for Maven and the README's commands). */
    public static final String DATA = "stubs/server/data.json";

    private final HttpServer http;
    private final JSONObject data;
    private final List<JSONObject> attempts = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private final List<JSONObject> registrations = new ArrayList<>();

    private ApiServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(DATA + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The value for the app's {@code api.base} setting, e.g. {@code http://127.0.0.1:8080}. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server on the port given (default 8080) until the process is ended. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.base());
    }

    /** A refused request: the HTTP status to send and the message of the {@code status:false} reply. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                type = "image/png";
                body = png(path);
            } else {
                body = reply(path, params(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = e instanceof Refusal ? ((Refusal) e).code : 500;
            type = "application/json; charset=utf-8";
            body = ("{\"status\":false,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's fields: a JSON body or form-encoded body, plus the query string. */
    private static JSONObject params(HttpExchange exchange) throws IOException, JSONException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JSONObject in = body.startsWith("{") ? new JSONObject(body) : form(body, new JSONObject());
        return form(exchange.getRequestURI().getRawQuery(), in);
    }

    private static JSONObject form(String encoded, JSONObject into) throws JSONException {
        if (encoded == null || encoded.isEmpty()) return into;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return into;
    }

    private JSONObject reply(String path, JSONObject in) throws Refusal, JSONException {
        String lang = str(in, "language").isEmpty() ? "en" : str(in, "language");
        JSONArray out = new JSONArray();
        switch (path) {
            case "/lesson-list": {
                int category = in.optInt("category_id", 0);
                for (JSONObject lesson : sorted(data.getJSONArray("lessons"), byInt("lesson_order"))) {
                    if (category > 0 && lesson.getInt("category_id") != category) continue;
                    JSONObject owner = find("categories", "id", lesson.getString("category_id"));
                    out.put(pick(lesson, lang, "id", "lesson_order", "image", "title", "description")
                            .put("category", text(owner.get("title"), lang)));
                }
                return ok(out);
            }
            case "/category-list":
                for (JSONObject c : sorted(data.getJSONArray("categories"), byInt("category_order"))) {
                    out.put(pick(c, lang, "id", "category_order", "image", "title", "description"));
                }
                return ok(out);
            case "/quiz-list":
                for (JSONObject q : sorted(data.getJSONArray("quizzes"), byInt("quiz_order"))) {
                    out.put(pick(q, lang, "id", "quiz_order", "time_limit", "pass_percentage", "image", "title",
                            "description"));
                }
                return ok(out);
            case "/quiz-details": {
                JSONObject quiz = quiz(str(in, "id"));
                return ok(pick(quiz, lang, "title", "description", "image", "time_limit", "pass_percentage")
                        .put("question_count", quiz.getJSONArray("questions").length()));
            }
            case "/quiz-questions":
                for (JSONObject q : sorted(quiz(str(in, "id")).getJSONArray("questions"), byInt("question_order"))) {
                    JSONArray options = q.getJSONArray("options");
                    JSONArray shown = new JSONArray();
                    for (int i = 0; i < options.length(); i++) {
                        JSONObject option = options.getJSONObject(i);
                        shown.put(new JSONObject().put("id", q.getInt("id") * 10 + i + 1).put("option_order", i + 1)
                                .put("text", text(option.get("text"), lang))
                                .put("is_correct", option.getInt("is_correct")));
                    }
                    out.put(pick(q, lang, "id", "question_order", "question", "image").put("options", shown));
                }
                return ok(out);
            case "/save-quiz-result": {
                need(in, 200, "user_id", "quiz_id", "total_questions", "correct_answers", "wrong_answers",
                        "score_percentage", "pass_percentage");
                quiz(str(in, "quiz_id"));
                JSONObject attempt = new JSONObject().put("user_id", str(in, "user_id"))
                        .put("quiz_id", str(in, "quiz_id")).put("created_at", now());
                try {
                    for (String key : new String[] {"total_questions", "correct_answers", "wrong_answers",
                            "score_percentage"}) {
                        attempt.put(key, Integer.parseInt(str(in, key)));
                    }
                    boolean passed = attempt.getInt("score_percentage") >= Integer.parseInt(str(in, "pass_percentage"));
                    attempt.put("result", passed ? "pass" : "fail");
                } catch (NumberFormatException e) {
                    throw new Refusal(200, "Scores must be whole numbers");
                }
                attempts.add(attempt);
                return message("Quiz result saved");
            }
            case "/quiz-history": {
                quiz(str(in, "quiz_id"));
                for (JSONObject attempt : attempts) {
                    if (attempt.getString("user_id").equals(str(in, "user_id"))
                            && attempt.getString("quiz_id").equals(str(in, "quiz_id"))) {
                        out.put(attempt);
                    }
                }
                return ok(out);
            }
            case "/notification-list":
                for (JSONObject n : sorted(data.getJSONArray("notifications"),
                        Comparator.comparing((JSONObject n) -> n.optString("created_at")).reversed())) {
                    out.put(pick(n, lang, "id", "title", "message", "created_at"));
                }
                return ok(out);
            case "/video-list":
                for (JSONObject v : sorted(data.getJSONArray("videos"), byInt("video_order"))) {
                    out.put(pick(v, lang, "id", "video_order", "youtube_video_id", "thumbnail", "title", "description"));
                }
                return ok(out);
            case "/save-activity":
            case "/save-qr-activity": {
                need(in, 200, "user_id", "activity_type", "activity_title", "description");
                boolean qr = path.equals("/save-qr-activity");
                activities.add(pick(in, lang, "user_id", "activity_type", "activity_title", "description")
                        .put("provider", qr ? "qr" : "google").put("created_at", now()));
                return message("Activity saved");
            }
            case "/qr-student-login":
                return ok(pick(student(in), lang, "id", "registration_number", "surname", "phone", "photo"));
            case "/student-profile": {
                JSONObject student = student(in);
                JSONObject exams = student.getJSONObject("exam_details");
                JSONObject details = new JSONObject();
                for (int n = 1; n <= 3; n++) {
                    for (String key : new String[] {"trial_date_" + n, "trial_date_" + n + "_result",
                            "exam_date_" + n, "exam_date_" + n + "_result", "exam_date_" + n + "_marks"}) {
                        details.put(key, exams.has(key) ? exams.get(key) : JSONObject.NULL);
                    }
                }
                JSONArray history = student.getJSONArray("payment_history");
                double fee = student.getDouble("total_fee");
                double paid = 0;
                for (int i = 0; i < history.length(); i++) {
                    paid += Double.parseDouble(history.getJSONObject(i).getString("amount"));
                }
                JSONObject payment = new JSONObject().put("total_fee", money(fee)).put("total_paid", money(paid))
                        .put("balance", money(fee - paid));
                return ok(pick(student, lang, "surname", "phone", "photo", "registration_number", "attendance",
                        "payment_history").put("exam_details", details).put("payment", payment));
            }
            case "/google-login": {
                // The token is matched as a plain string against the data set; nothing checks it
                // as a signed Google ID token.
                JSONObject account = find("google_accounts", "id_token", str(in, "id_token"));
                if (account == null) throw new Refusal(200, "Invalid Google token");
                return ok(pick(account, lang, "id", "name", "email", "profile_image", "google_id", "provider"));
            }
            case "/profile": {
                JSONObject account = find("google_accounts", "id", str(in, "user_id"));
                if (account == null) throw new Refusal(200, "User not found");
                return ok(pick(account, lang, "id", "name", "email", "profile_image", "provider"));
            }
            case "/learner-registration": {
                // requested_by is the signed-in user's user_id: a Google account id, or a QR student's number.
                String by = str(in, "requested_by");
                if (by.isEmpty()) {
                    throw new Refusal(401, "Sign in to request learner registration");
                }
                if (find("students", "registration_number", by) != null || find("students", "id", by) != null) {
                    throw new Refusal(403, "QR students cannot request learner registration");
                }
                need(in, 422, "full_name", "nic", "address", "phone", "vehicle_type", "signature", "learner_photo");
                registrations.add(in.put("created_at", now()));
                return message("Registration request sent");
            }
            default:
                throw new Refusal(404, "No such path: " + path);
        }
    }

    private JSONObject quiz(String id) throws Refusal {
        JSONObject quiz = find("quizzes", "id", id);
        if (quiz == null) throw new Refusal(200, "Quiz not found");
        return quiz;
    }

    private JSONObject student(JSONObject in) throws Refusal {
        JSONObject student = find("students", "registration_number", str(in, "registration_number"));
        if (student == null) throw new Refusal(200, "Student not found");
        return student;
    }

    /** The entry of the named data list whose field equals the value; null when none does or the value is empty. */
    private JSONObject find(String list, String key, String value) {
        JSONArray items = data.optJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (!value.isEmpty() && item.optString(key).equals(value)) return item;
        }
        return null;
    }

    private static List<JSONObject> sorted(JSONArray items, Comparator<JSONObject> order) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) list.add(items.optJSONObject(i));
        list.sort(order);
        return list;
    }

    private static Comparator<JSONObject> byInt(String key) {
        return Comparator.comparingInt(item -> item.optInt(key));
    }

    /** A localised text ({@code {"en": .., "si": .., "ta": ..}}) in the language, English when it has none. */
    private static Object text(Object value, String lang) {
        if (!(value instanceof JSONObject)) return value;
        JSONObject texts = (JSONObject) value;
        return texts.has(lang) ? texts.opt(lang) : texts.opt("en");
    }

    private static JSONObject pick(JSONObject from, String lang, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, text(from.opt(key), lang));
        return out;
    }

    private static String str(JSONObject in, String key) {
        return in.isNull(key) ? "" : in.optString(key, "").trim();
    }

    private static void need(JSONObject in, int code, String... keys) throws Refusal {
        for (String key : keys) {
            if (str(in, key).isEmpty()) throw new Refusal(code, key + " is required");
        }
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status", true).put("data", data);
    }

    private static JSONObject message(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A 64x64 PNG of one solid colour, the hue taken from the image's name so that different images differ. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.5f, 0.75f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
