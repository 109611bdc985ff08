/*
 * Shows one lesson using the title, image, description and lesson_id passed in the starting
 * intent. Header and button labels are picked from the "language" value in APP_SETTINGS: "si" and
 * "ta" have their own text, and every other value gets English. Completion is read from a boolean
 * stored under "lesson_" plus the id in the same preferences, and it decides which of the two
 * button labels is shown. LessonCompleteListener receives this activity, those preferences and the
 * completed label, so it can act on the same store and text.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import listeners.BackClickListener;

import com.bumptech.glide.Glide;

import base.ActivityTarget;

import app.handlers.LessonCompleteListener;

public class LessonDetailsActivity extends ActivityTarget {

    /**
     * Used as the fallback lesson id when the intent carries no "lesson_id". In that case the
     * completion key read is "lesson_0".
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView btnBack;

    public TextView txtTitle;
    public TextView txtDescription;
    public TextView txtHeader;
    public TextView txtDescriptionTitle;
    public Button btnComplete;
    /**
     * Public so LessonCompleteListener, which receives this activity, can read which lesson is
     * open.
     */
    public int lessonId = DEFAULT_VALUE;

    public ImageView imgLesson;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        imgLesson = findViewById(R.id.imgLesson);
        btnBack = findViewById(R.id.btnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        txtHeader = findViewById(R.id.txtHeader);
        txtDescriptionTitle = findViewById(R.id.txtDescriptionTitle);
        btnComplete = findViewById(R.id.btnComplete);

        SharedPreferences preferences =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        // A missing key defaults to "en". Any value other than "si" or "ta" falls through to the
        // English branch.
        String language =
                preferences.getString("language", "en");

        // Both labels are left unassigned here. Each of the three branches sets both, so they are
        // definitely assigned before use below.
        String markCompletedText;
        String completedText;

        // Localized UI Text
        if(language.equals("si")) {

            txtHeader.setText("පාඩම");

            txtDescriptionTitle.setText(
                    "පාඩම් විස්තරය"
            );

            markCompletedText =
                    "✓ සම්පූර්ණ කළ ලෙස සලකුණු කරන්න";

            completedText =
                    "✓ සම්පූර්ණ කර ඇත";

        }

        else if(language.equals("ta")) {

            txtHeader.setText("பாடம்");

            txtDescriptionTitle.setText(
                    "பாட விளக்கம்"
            );

            markCompletedText =
                    "✓ முடிந்ததாக குறிக்கவும்";

            completedText =
                    "✓ முடிந்தது";

        }

        else {

            txtHeader.setText("Lesson");

            txtDescriptionTitle.setText(
                    "Lesson Description"
            );

            markCompletedText =
                    "✓ Mark as Completed";

            completedText =
                    "✓ Completed";
        }

        String title =
                getIntent().getStringExtra("title");

        String image =
                getIntent().getStringExtra("image");

        String description =
                getIntent().getStringExtra("description");

        // For example, lesson_id 12 makes the completion key "lesson_12". A missing extra gives 0.
        lessonId =
                getIntent().getIntExtra("lesson_id", DEFAULT_VALUE);

        boolean isCompleted =
                preferences.getBoolean(
                        "lesson_" + lessonId,
                        false
                );

        // Only the label changes with the stored state. The same listener is attached either way.
        if(isCompleted) {

            btnComplete.setText(completedText);

        } else {

            btnComplete.setText(markCompletedText);
        }

        // If an extra is missing, getStringExtra returns null and the TextView shows empty text.
        txtTitle.setText(title);

        txtDescription.setText(description);

        // Glide loads the image string in the background, ties the request to this activity's
        // lifecycle, and sets the result on imgLesson when it arrives.
        Glide.with(this)
                .load(image)
                .into(imgLesson);

        // Back Button
        btnBack.setOnClickListener(
                new BackClickListener(6, this)
        );

        // Complete Button
        btnComplete.setOnClickListener(
                new LessonCompleteListener(
                        this,
                        preferences,
                        completedText
                )
        );
    }
}
