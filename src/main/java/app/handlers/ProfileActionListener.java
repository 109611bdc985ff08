/*
 * Routes the profile screen's button clicks by a mode fixed at construction; each instance handles
 * exactly one button's action.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veltelix.shiromidtsquiz.LoginActivity;
import com.veltelix.shiromidtsquiz.ProfileActivity;

// mode 0 closes the screen, mode 1 opens the login screen, any other mode logs out
public final class ProfileActionListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int mode;

    public ProfileActionListener(ProfileActivity activity_arg, int mode_arg) {
        this.mode = mode_arg;
        this.activity = activity_arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                ProfileActivity profileActivity = this.activity;
                // The profile screen stays open beneath login, so pressing back returns to it.
                profileActivity.startActivity(new Intent(profileActivity, LoginActivity.class));
                return;
            }
            default: {
                ProfileActivity profileActivity = this.activity;
                // Clearing the whole APP_LOGIN file removes the login flag and every stored
                // profile field at once; apply() writes this asynchronously.
                profileActivity.getSharedPreferences("APP_LOGIN", Context.MODE_PRIVATE).edit().clear().apply();
                // The screen switches to its logged-out view straight away, without waiting for
                // the preference write to finish.
                profileActivity.showLoggedOutState();

                // The toast language comes from the saved setting; anything other than si or ta
                // gets English.
                String language = profileActivity.getSavedLanguage();
                String str;
                if (language.equals("si")) {
                    str = "Logout \u0dc3\u0dcf\u0dbb\u0dca\u0dae\u0d9a\u0dba\u0dd2";
                } else if (language.equals("ta")) {
                    str = "Logout \u0bb5\u0bc6\u0bb1\u0bcd\u0bb1\u0bbf\u0b95\u0bb0\u0bae\u0bbe\u0b95 \u0bae\u0bc1\u0b9f\u0bbf\u0ba8\u0bcd\u0ba4\u0ba4\u0bc1";
                } else {
                    str = "Logout Successful";
                }
                Toast.makeText(profileActivity, str, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
