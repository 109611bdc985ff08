/*
 * Login options screen with a back button, a Google card and a QR card, each wired to
 * LoginOptionsListener with its own code (0, 1 or 2). All visible labels come from
 * applyLocalizedText. It runs in onCreate and again in every onResume, so a language saved
 * elsewhere is shown when the user returns. On first start both run, so the text is set twice.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.ActivityTarget;

import app.handlers.LoginOptionsListener;

import imaging.LoginHelper;

public class LoginActivity extends ActivityTarget {

    public ImageView btnBack;

    public TextView txtTitle;
    public TextView txtLoginTitle;
    public TextView txtLoginSub;
    public TextView txtGoogleLogin;
    public TextView txtLoginStatus;
    public TextView txtQRLogin;

    public LoginHelper loginHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        btnBack = findViewById(R.id.btnBack);

        txtTitle = findViewById(R.id.txtTitle);
        txtLoginTitle = findViewById(R.id.txtLoginTitle);
        txtLoginSub = findViewById(R.id.txtLoginSub);
        txtGoogleLogin = findViewById(R.id.txtGoogleLogin);
        txtLoginStatus = findViewById(R.id.txtLoginStatus);
        txtQRLogin = findViewById(R.id.txtQRLogin);

        // Created before any listener is attached, so the field is already set when a click
        // arrives.
        loginHelper = new LoginHelper(28);

        // Apply Correct Language
        applyLocalizedText();

        // Back Button
        btnBack.setOnClickListener(
                new LoginOptionsListener(this, 0)
        );

        // Google Login
        findViewById(R.id.cardGoogleLogin)
                .setOnClickListener(
                        new LoginOptionsListener(this, 1)
                );

        // QR Login
        findViewById(R.id.cardQRLogin)
                .setOnClickListener(
                        new LoginOptionsListener(this, 2)
                );
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapplies the labels on every return to the foreground, picking up a language changed on
        // another screen.
        applyLocalizedText();
    }

    /**
     * Reads the preference each time it is called rather than caching it, and returns "en" when
     * the key is absent.
     */
    public final String getLanguage() {

        SharedPreferences preferences =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        return preferences.getString(
                "language",
                "en"
        );
    }

    /**
     * Sets all six labels and expects the views to be bound already. In onCreate it is called
     * after the findViewById calls, and calling it earlier would throw NullPointerException.
     * txtTitle reads "Login" in every branch, and any language other than "si" or "ta" gets the
     * English text.
     */
    public final void applyLocalizedText() {

        String language = getLanguage();

        if(language.equals("si")) {

            txtTitle.setText("Login");

            txtLoginTitle.setText(
                    "ගිණුමට ඇතුළු වන්න"
            );

            txtLoginSub.setText(
                    "ඉදිරියට යාම සඳහා ඔබගේ Google ගිණුම භාවිතා කරන්න."
            );

            txtGoogleLogin.setText(
                    "Google සමඟ ඉදිරියට යන්න"
            );

            txtLoginStatus.setText(
                    "ඔබගේ Google ගිණුම ආරක්ෂිතව Login සඳහා භාවිතා කරනු ඇත."
            );

            txtQRLogin.setText(
                    "QR මඟින් Login වන්න"
            );

        }

        else if(language.equals("ta")) {

            txtTitle.setText("Login");

            txtLoginTitle.setText(
                    "உள்நுழையவும்"
            );

            txtLoginSub.setText(
                    "தொடர Google கணக்கைப் பயன்படுத்தவும்."
            );

            txtGoogleLogin.setText(
                    "Google மூலம் தொடரவும்"
            );

            txtLoginStatus.setText(
                    "உங்கள் Google கணக்கு பாதுகாப்பாக Login செய்ய பயன்படுத்தப்படும்."
            );

            txtQRLogin.setText(
                    "QR மூலம் Login செய்யவும்"
            );
        }

        else {

            txtTitle.setText("Login");

            txtLoginTitle.setText(
                    "Login to Your Account"
            );

            txtLoginSub.setText(
                    "Use your Google account to continue."
            );

            txtGoogleLogin.setText(
                    "Continue with Google"
            );

            txtLoginStatus.setText(
                    "Your Google account will be securely used for login."
            );

            txtQRLogin.setText(
                    "Login with QR"
            );
        }
    }
}
