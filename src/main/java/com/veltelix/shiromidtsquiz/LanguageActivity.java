/*
 * Shows three language cards, each with a LanguageClickListener index of 0, 1 or 2.
 * saveLanguageAndNavigate stores the given code under "language" in APP_SETTINGS, the key
 * HomeActivity reads, then opens Home if the APP_LOGIN flag says the user is logged in and Login
 * otherwise.
 */
package com.veltelix.shiromidtsquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import base.ActivityTarget;

import app.handlers.LanguageClickListener;

public class LanguageActivity extends ActivityTarget {
    public CardView cardSinhala, cardEnglish, cardTamil;

    public final void saveLanguageAndNavigate(String languageCode) {

        SharedPreferences preferences = getSharedPreferences(
                "APP_SETTINGS",
                MODE_PRIVATE
        );

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(
                "language",
                languageCode
        );

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next screen reading "language" already sees the new code.
        editor.apply();

        SharedPreferences loginPreferences = getSharedPreferences(
                "APP_LOGIN",
                MODE_PRIVATE
        );

        // A missing flag counts as logged out and leads to the login screen.
        boolean isLoggedIn = loginPreferences.getBoolean(
                "is_logged_in",
                false
        );

        if (isLoggedIn) {

            startActivity(
                    new Intent(
                            LanguageActivity.this,
                            HomeActivity.class
                    )
            );

        } else {

            startActivity(
                    new Intent(
                            LanguageActivity.this,
                            LoginActivity.class
                    )
            );
        }

        // Finishing removes this picker from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        cardSinhala = findViewById(R.id.cardSinhala);
        cardEnglish = findViewById(R.id.cardEnglish);
        cardTamil = findViewById(R.id.cardTamil);

        cardSinhala.setOnClickListener(new LanguageClickListener(
                LanguageActivity.this, 0
        ));

        cardEnglish.setOnClickListener(new LanguageClickListener(
                LanguageActivity.this, 1
        ));

        cardTamil.setOnClickListener(new LanguageClickListener(
                LanguageActivity.this, 2
        ));
    }

}
