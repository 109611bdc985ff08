/*
 * Shows the contact screen, setting the title, heading, description and button text from the saved
 * language code, with English as the fallback. The back and register buttons both use
 * ContactUsClickListener with this activity. The listener's second argument, 0 or 1, is the only
 * thing that tells the two buttons apart.
 */
package com.veltelix.shiromidtsquiz;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.ActivityTarget;

import app.handlers.ContactUsClickListener;

public class ContactUsActivity extends ActivityTarget {

    public ImageView backButton;

    public TextView titleText;
    public TextView contactTitle;
    public TextView contactDescription;

    public Button registerButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);

        // Find Views
        backButton = findViewById(R.id.btnBack);

        titleText = findViewById(R.id.txtTitle);
        contactTitle = findViewById(R.id.txtContactTitle);
        contactDescription = findViewById(R.id.txtContactDescription);

        registerButton = findViewById(R.id.btnLearnerRegistration);

        // Get Saved Language
        String language = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE)
                .getString("language", "en");

        // Set Text Dynamically
        if (language.equals("si")) {

            titleText.setText("අප හා සම්බන්ධ වන්න");

            contactTitle.setText("ශිෂ්\u200dය ලියාපදිංචිය");

            contactDescription.setText(
                    "රියදුරු බලපත්\u200dරය ලබා ගැනීම සඳහා ලියාපදිංචි වීමට පහත බොත්තම ඔබන්න."
            );

            registerButton.setText("ලියාපදිංචි වන්න");

        } else if (language.equals("ta")) {

            titleText.setText("எங்களை தொடர்பு கொள்ளுங்கள்");

            contactTitle.setText("மாணவர் பதிவு");

            contactDescription.setText("ஓட்டுநர் உரிமம் பெற பதிவு செய்ய கீழே உள்ள பொத்தானை அழுத்தவும்.");

            registerButton.setText("பதிவு செய்யவும்");

        } else {

            // This branch covers the default "en" and any stored code other than "si" or "ta".
            titleText.setText("Contact Us");

            contactTitle.setText("Learner Registration");

            contactDescription.setText(
                    "Register your details to apply for your driving licence."
            );

            registerButton.setText("Register Now");
        }

        // Back Button
        backButton.setOnClickListener(

                new ContactUsClickListener(this, 0)
        );

        // Registration Button
        registerButton.setOnClickListener(

                new ContactUsClickListener(this, 1)
        );
    }
}
