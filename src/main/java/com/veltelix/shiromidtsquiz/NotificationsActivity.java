/*
 * Shows the notification list. It sets a localized title, then posts {"language": ...} to the
 * notification-list endpoint through RequestQueue. The response goes to ActivityCallbacks with
 * code 5 and this activity, and ActivityLogCallback code 16 is the other callback.
 * addNotificationCard builds one white card holding the title, message and time, and appends it to
 * notificationContainer. markNotificationsRead records a "notification_read_" plus id flag in
 * APP_SETTINGS for each entry of a JSON array.
 */
package com.veltelix.shiromidtsquiz;

import app.core.ActivityCallbacks;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.transition.ActivityLogCallback;

import listeners.BackClickListener;

import base.ActivityTarget;

import org.json.JSONArray;
import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class NotificationsActivity extends ActivityTarget {

    /**
     * Serves as the starting index of the loop in markNotificationsRead.
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView btnBack;
    public TextView txtTitle;

    /**
     * Cards are appended here in the order addNotificationCard is called.
     */
    public LinearLayout notificationContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        btnBack =
                findViewById(R.id.btnBack);

        txtTitle =
                findViewById(R.id.txtTitle);

        notificationContainer =
                findViewById(R.id.notificationContainer);

        btnBack.setOnClickListener(
                new BackClickListener(9, this)
        );

        // Only "si" and "ta" have their own titles. Any other value, including the default "en",
        // shows English.
        String language =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE)
                        .getString("language", "en");

        if(language.equals("si")) {

            txtTitle.setText("දැනුම්දීම්");

        }

        else if(language.equals("ta")) {

            txtTitle.setText("அறிவிப்புகள்");

        }

        else {

            txtTitle.setText("Notifications");
        }

        SharedPreferences preferences =
                getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        // Reads the same key again, giving the same value used for the title.
        language =
                preferences.getString("language", "en");

        RequestQueue requestQueue =
                RequestQueue.of(
                        this
                );

        JSONObject body =
                new JSONObject();

        try {

            // If this put fails, the error is only logged and the request is still sent without
            // the field.
            body.put("language", language);

        }

        catch(Exception e) {

            e.printStackTrace();
        }

        JsonRequest request =
                new JsonRequest(

                        "https://quiz-api.example/notification-list",

                        body,

                        new ActivityCallbacks(
                                5,
                                this
                        ),

                        new ActivityLogCallback(
                                16
                        )
                );

        // Queuing is asynchronous, so onCreate returns before any card exists. Cards appear only
        // when code handling the response calls addNotificationCard.
        requestQueue.add(
                request
        );
    }

    /**
     * Touches views, so it must run on the main thread. It also needs onCreate to have bound
     * notificationContainer first.
     */
    public final void addNotificationCard(
            String title,
            String message,
            String time
    ) {

        // The card's XML attribute set is passed as null, so every style is set in code below.
        CardView card =
                new CardView(this, null);

        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        // These values are raw pixels. The 15 px bottom margin separates each card from the next
        // one.
        cardParams.setMargins(0, 0, 0, 15);

        card.setLayoutParams(cardParams);

        // setRadius and setCardElevation also take pixels, so 16 and 3 are not scaled for screen
        // density.
        card.setRadius(16);
        card.setCardElevation(3);
        card.setCardBackgroundColor(Color.WHITE);

        LinearLayout layout =
                new LinearLayout(this);

        layout.setOrientation(
                LinearLayout.VERTICAL
        );

        layout.setPadding(
                18,
                18,
                18,
                18
        );

        // This local TextView shadows the txtTitle field, so the activity's header text is never
        // touched here.
        TextView txtTitle =
                new TextView(this);

        txtTitle.setText(title);

        // The single-argument setTextSize uses scaled pixels, so 17, 14 and 12 follow the user's
        // font-size setting.
        txtTitle.setTextSize(
                17f
        );

        txtTitle.setTextColor(
                Color.parseColor(
                        "#222222"
                )
        );

        txtTitle.setTypeface(
                null,
                android.graphics.Typeface.BOLD
        );

        layout.addView(
                txtTitle
        );

        TextView txtMessage =
                new TextView(this);

        txtMessage.setText(message);

        txtMessage.setTextSize(
                14f
        );

        txtMessage.setTextColor(
                Color.parseColor(
                        "#666666"
                )
        );

        // The message spans the card's width with a 7 px gap above it. The time below only wraps
        // its content.
        LinearLayout.LayoutParams messageParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        messageParams.setMargins(
                0,
                7,
                0,
                0
        );

        txtMessage.setLayoutParams(
                messageParams
        );

        layout.addView(
                txtMessage
        );

        TextView txtTime =
                new TextView(this);

        txtTime.setText(time);

        txtTime.setTextSize(
                12f
        );

        txtTime.setTextColor(
                Color.parseColor(
                        "#999999"
                )
        );

        LinearLayout.LayoutParams timeParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        timeParams.setMargins(
                0,
                10,
                0,
                0
        );

        txtTime.setLayoutParams(
                timeParams
        );

        layout.addView(
                txtTime
        );

        // The vertical layout stacks title, message and time in the order they were added, and the
        // card holds only this layout.
        card.addView(
                layout
        );

        notificationContainer.addView(
                card
        );
    }

    /**
     * For example, [{"id":4},{"id":9}] sets notification_read_4 and notification_read_9 to true.
     * An empty array applies an empty edit, and a repeated id just writes the same key again.
     */
    public final void markNotificationsRead(
            JSONArray notifications
    ) {

        SharedPreferences preferences =
                getSharedPreferences(
                        "APP_SETTINGS",
                        MODE_PRIVATE
                );

        SharedPreferences.Editor editor =
                preferences.edit();

        try {

            for(int i = DEFAULT_VALUE;
                i < notifications.length();
                i++) {

                JSONObject item =
                        notifications.getJSONObject(i);

                // getInt throws JSONException when an entry lacks "id". That skips the rest of the
                // loop and the apply call, so none of this batch's flags are saved.
                int id =
                        item.getInt("id");

                editor.putBoolean(
                        "notification_read_" + id,
                        true
                );
            }

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

        }

        catch(Exception e) {

            // This also catches a NullPointerException when the array passed in is null, in which
            // case nothing is written.
            e.printStackTrace();
        }
    }
}
