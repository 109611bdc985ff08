/*
 * Builds a POST form for one of four screens. Each constructor fixes the endpoint, the kind and a
 * single credential string. getParams then switches on kind, casts the stored activity back to its
 * type and reads the extra fields it needs. The credential is sent as id_token for login, as
 * registration_number for QR login and as user_id otherwise. Every kind also sends a language
 * except quiz results, which send the quiz id and score values as strings instead.
 */
package app.handlers;

import android.content.Context;

import app.transition.ActivityLogCallback;
import com.veltelix.shiromidtsquiz.LoginActivity;
import com.veltelix.shiromidtsquiz.ProfileActivity;
import com.veltelix.shiromidtsquiz.QRLoginActivity;
import com.veltelix.shiromidtsquiz.QuizResultActivity;

import java.util.HashMap;
import java.util.Map;

// POST request whose form parameters depend on the calling screen
public final class LoginRequest extends requests.StringRequest {

    /**
     * Set by the constructor and must match the activity's type, since getParams() casts the activity by
     * kind.
     */
    public final int kind;
    // 0: LoginActivity
    // 1: ProfileActivity
    // 2: QRLoginActivity
    // 3: QuizResultActivity
    public final base.ActivityTarget activity;

    /**
     * A single string whose form key depends on kind.
     */
    public final String credential;

    /* Constructor for QRLoginActivity */
    public LoginRequest(QRLoginActivity activity_arg, QrLoginResultHandler errorListener, QrLoginResultHandler successListener, String registration_number) {
        // The QR endpoint receives the scanned registration number as its credential.
        super(1, "https://api.example/qr-student-login", successListener, errorListener);
        this.kind = 2;
        this.activity = activity_arg;
        this.credential = registration_number;
    }

    @Override
    public final Map getParams() {
        // The activity is read each time getParams runs, so the form carries its values at that
        // moment rather than at construction.
        final base.ActivityTarget target = this.activity;
        final String value = this.credential;

        switch (this.kind) {
            case 0: {
                HashMap params = new HashMap();
                params.put("id_token", value);
                params.put("language", ((LoginActivity) target).getLanguage());
                return params;
            }
            case 1: {
                HashMap params = new HashMap();
                params.put("user_id", value);
                ProfileActivity profileActivity = (ProfileActivity) target;
                params.put("language", profileActivity.getSavedLanguage());
                return params;
            }
            case 2: {
                HashMap params = new HashMap();
                params.put("registration_number", value);
                Context context = (QRLoginActivity) target;
                // The language falls back to "en" when the app settings hold no language entry.
                params.put("language", context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getString("language", "en"));
                return params;
            }
            // The four constructors set kind only to 0, 1, 2 or 3, so this branch only ever sees
            // kind 3.
            default: {
                HashMap params = new HashMap();
                params.put("user_id", value);
                final QuizResultActivity activity_obj = (QuizResultActivity) target;
                // Each number is sent as its String.valueOf text, because form values are strings.
                params.put("quiz_id", String.valueOf(activity_obj.quizId));
                params.put("total_questions", String.valueOf(activity_obj.totalCount));
                params.put("correct_answers", String.valueOf(activity_obj.correctCount));
                params.put("wrong_answers", String.valueOf(activity_obj.wrongCount));
                params.put("score_percentage", String.valueOf(activity_obj.scorePercentage));
                params.put("pass_percentage", String.valueOf(activity_obj.passPercentage));
                return params;
            }
        }
    }

    /* Constructor for LoginActivity */
    public LoginRequest(LoginActivity activity_arg, LoginResponseHandler errorListener, LoginResponseHandler successListener, String id_token) {
        super(1, "https://api.example/google-login", successListener, errorListener);
        this.kind = 0;
        this.activity = activity_arg;
        this.credential = id_token;
    }

    /* Constructor for ProfileActivity */
    public LoginRequest(ProfileActivity activity_arg, ProfileResponseHandler errorListener, ProfileResponseHandler successListener, String user_id) {
        super(1, "https://api.example/profile", successListener, errorListener);
        this.kind = 1;
        this.activity = activity_arg;
        this.credential = user_id;
    }

    /* Constructor for QuizResultActivity */
    public LoginRequest(QuizResultActivity activity_arg, ActivityLogCallback errorListener, ActivityLogCallback successListener, String user_id) {
        super(1, "https://api.example/save-quiz-result", successListener, errorListener);
        this.kind = 3;
        this.activity = activity_arg;
        this.credential = user_id;
    }
}
