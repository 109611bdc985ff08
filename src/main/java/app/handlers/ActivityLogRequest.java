/*
 * Builds a string request to one of three endpoints and supplies its body parameters from the type
 * field. The constructor that is called fixes the endpoint, and every constructor except the first
 * also takes the caller's type. getParams() then switches on type and assembles a new map on every
 * call. Most types write user_id plus a fixed activity_type, activity_title and description, while
 * type 3 sends only registration_number. Responses go to the listeners passed to the superclass.
 */
package app.handlers;

import app.transition.ActivityLogCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constructor fixes the endpoint, and type decides which body parameters getParams() builds.
 */
public final class ActivityLogRequest extends requests.StringRequest {
    /**
     * Selects the parameter set in getParams(). Any value outside 0 to 7 falls to the default
     * video entry with the Student wording.
     */
    public final int type;
    /**
     * Sent as user_id for the activity types, or as registration_number when type is 3.
     */
    public final String userId;

    /**
     * Profile lookup: type is pinned to 3, so the body carries only the registration number held
     * in userId.
     */
    public ActivityLogRequest(HomeDataResponseHandler successListener, ActivityLogCallback errorListener, String userId) {
        super(1, "https://quiz-api.example/student-profile", errorListener, successListener);
        this.type = 3;
        this.userId = userId;
    }

    /**
     * Activity log: the caller's type picks which activity entry is recorded.
     */
    public ActivityLogRequest(int type, String userId, network.ErrorListener errorListener, network.SuccessListener successListener) {
        super(1, "https://quiz-api.example/save-activity", errorListener, successListener);
        this.type = type;
        this.userId = userId;
    }

    /**
     * Takes the same parameters as the activity-log constructor but targets the QR activity
     * endpoint. Type 4 gives the QR login entry.
     */
    public ActivityLogRequest(network.SuccessListener successListener, network.ErrorListener errorListener, String userId, int type, boolean flag) {
        super(1, "https://quiz-api.example/save-qr-activity", errorListener, successListener);
        this.type = type;
        this.userId = userId;
    }

    @Override
    public final Map getParams() {
        HashMap params;

        switch (this.type) {
            case 0:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "lesson");
                params.put("activity_title", "Viewed Lessons");
                params.put("description", "User viewed the Lessons section");

                break;
            case 1:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "lesson");
                params.put("activity_title", "Viewed Lessons");
                params.put("description", "Student viewed the Lessons section");

                break;
            case 2:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "login");
                params.put("activity_title", "Logged in with Google");
                params.put("description", "User logged into the application using Google");

                break;
            // Only the profile lookup uses this shape, sending userId under registration_number
            // instead of user_id.
            case 3:
                params = new HashMap();
                params.put("registration_number", this.userId);
                break;
            case 4:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "login");
                params.put("activity_title", "Logged in with QR");
                params.put("description", "Student logged into the application using QR code");

                break;
            case 5:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "quiz");
                params.put("activity_title", "Viewed Quizzes");
                params.put("description", "User viewed the Quizzes section");

                break;
            case 6:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "quiz");
                params.put("activity_title", "Viewed Quizzes");
                params.put("description", "Student viewed the Quizzes section");

                break;
            case 7:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "video");
                params.put("activity_title", "Viewed Videos");
                params.put("description", "User viewed the Videos section");

                break;
            // Covers 8 and any other unmatched value, negatives included.
            default:
                params = new HashMap();

                params.put("user_id", this.userId);
                params.put("activity_type", "video");
                params.put("activity_title", "Viewed Videos");
                params.put("description", "Student viewed the Videos section");

                break;
        }

        return params;
    }
}
