/*
 * Handles the profile request's reply for ProfileActivity. A successful JSON reply fills the
 * profile views and switches the screen to its signed-in layout. A refused reply, a malformed body
 * or a network error each end in a short toast. The handler keeps no state besides the activity
 * and writes straight into its public views, so it has to run on the main thread while those views
 * exist.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.veltelix.shiromidtsquiz.ProfileActivity;
import com.veltelix.shiromidtsquiz.R;

import imaging.ProfileTransform;
import imaging.ScaleMode;

import network.ErrorListener;
import network.RequestError;
import network.SuccessListener;

import org.json.JSONObject;

public final class ProfileResponseHandler implements SuccessListener, ErrorListener {

    public final ProfileActivity activity;

    public ProfileResponseHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProfileActivity activity = this.activity;
        // The body must arrive as a String; any other type fails this cast, which sits outside the
        // try block.
        String responseBody = (String) response;

        try {
            JSONObject json = new JSONObject(responseBody);

            // A missing or false status counts as failure, and the server's message is shown when
            // present.
            if (!json.optBoolean("status", false)) {
                Toast.makeText(activity,
                        json.optString("message", "Profile Error"),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject data = json.optJSONObject("data");
            // A successful reply without a data object changes nothing on screen.
            if (data == null) return;

            String id = data.optString("id", "");
            String name = data.optString("name", "");
            String email = data.optString("email", "");
            String profileImage = data.optString("profile_image", "");
            String provider = data.optString("provider", "");

            activity.studentNameText.setText(name);
            activity.emailText.setText(email);
            // Phone is blanked and hidden, email is shown, and the student-only cards are hidden,
            // since this reply carries no student details.
            activity.phoneText.setText("-");
            activity.userIdText.setText(id);
            activity.providerText.setText(provider);

            activity.emailLabel.setVisibility(View.VISIBLE);
            activity.emailText.setVisibility(View.VISIBLE);
            activity.phoneLabel.setVisibility(View.GONE);
            activity.phoneText.setVisibility(View.GONE);

            activity.studentDetailsCard.setVisibility(View.GONE);
            activity.attendanceCard.setVisibility(View.GONE);
            activity.paymentCard.setVisibility(View.GONE);
            activity.paymentHistoryCard.setVisibility(View.GONE);

            // Status text follows the saved language code: "si" and "ta" get localized text and
            // anything else gets English; a null code throws and lands in the catch below.
            String lang = activity.getSavedLanguage();
            if (lang.equals("si")) {
                activity.loginStatusText.setText("Google හරහා Login වී ඇත");
            } else if (lang.equals("ta")) {
                activity.loginStatusText.setText("Google மூலம் Login செய்யப்பட்டுள்ளது");
            } else {
                activity.loginStatusText.setText("Logged in with Google");
            }

            // Glide loads the URL with the profile transform, showing ic_profile while loading or
            // on failure; an empty URL sets ic_profile directly.
            if (profileImage != null && !profileImage.isEmpty()) {
                com.bumptech.glide.Glide.with(activity)
                        .load(profileImage)
                        .transform(
                                ScaleMode.PROFILE_FIT,
                                new ProfileTransform()
                        )
                        .placeholder(R.drawable.ic_profile)
                        .error(R.drawable.ic_profile)
                        .into(activity.profileImage);
            } else {
                activity.profileImage.setImageResource(R.drawable.ic_profile);
            }

            activity.loginButton.setVisibility(View.GONE);
            activity.logoutButton.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Profile data error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(RequestError error) {
        ProfileActivity activity = this.activity;
        error.printStackTrace();
        Toast.makeText(activity, "Unable to connect to server", Toast.LENGTH_SHORT).show();
    }
}
