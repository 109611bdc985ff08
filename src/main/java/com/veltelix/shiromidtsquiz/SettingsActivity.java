/*
 * Shows the settings screen, choosing every label from the saved language in APP_SETTINGS: Sinhala
 * for "si", Tamil for "ta" and English otherwise. The back button, the language card and the about
 * card each get a SettingsClickListener that receives this activity and differs only by its
 * integer argument. The preferences object is kept in the public sp field.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.ActivityTarget;

import app.handlers.SettingsClickListener;

public class SettingsActivity extends ActivityTarget {

    public SharedPreferences sp;

    public ImageView backButton;

    public TextView titleText, languageLabel, aboutText, versionText, currentLanguageText;

    public CardView languageCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.btnBack);
        languageCard = findViewById(R.id.cardLanguage);

        titleText = findViewById(R.id.txtTitle);
        languageLabel = findViewById(R.id.txtLanguage);
        currentLanguageText = findViewById(R.id.txtCurrentLanguage);
        aboutText = findViewById(R.id.txtAbout);
        versionText = findViewById(R.id.txtVersion);

        sp = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        // The language is read only in onCreate and there is no onResume here, so a new language
        // shows only when this screen is created again.
        String lang = sp.getString("language", "en");

        if (lang.equals("si")) {

            titleText.setText("සැකසුම්");
            languageLabel.setText("භාෂාව");
            currentLanguageText.setText("සිංහල");
            aboutText.setText("යෙදුම පිළිබඳ");
            // The version label is a fixed string in each branch and is not read from the package.
            versionText.setText("අනුවාදය 1.0.0");

        } else if (lang.equals("ta")) {

            titleText.setText("அமைப்புகள்");
            languageLabel.setText("மொழி");
            currentLanguageText.setText("தமிழ்");
            aboutText.setText("பயன்பாட்டைப் பற்றி");
            versionText.setText("பதிப்பு 1.0.0");

        } else {

            titleText.setText("Settings");
            languageLabel.setText("Language");
            currentLanguageText.setText("English");
            aboutText.setText("About Application");
            versionText.setText("Version 1.0.0");
        }

        // The three listeners are told apart by the integers 0, 1 and 2.
        backButton.setOnClickListener(new SettingsClickListener(this, 0));

        languageCard.setOnClickListener(new SettingsClickListener(this, 1));

        // The about card is looked up into a local variable because no field holds it.
        CardView aboutCard = findViewById(R.id.cardAbout);
        aboutCard.setOnClickListener(new SettingsClickListener(this, 2));
    }
}
