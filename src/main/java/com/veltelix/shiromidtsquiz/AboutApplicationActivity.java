/*
 * Shows the about-application layout and wires its back button to a BackClickListener that holds
 * this activity.
 */
package com.veltelix.shiromidtsquiz;

import android.os.Bundle;
import android.widget.ImageView;

import listeners.BackClickListener;

import base.ActivityTarget;

public class AboutApplicationActivity extends ActivityTarget {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_application);

        ImageView backButton = findViewById(R.id.btnBack);

        backButton.setOnClickListener(new BackClickListener(3, this));
    }
}
