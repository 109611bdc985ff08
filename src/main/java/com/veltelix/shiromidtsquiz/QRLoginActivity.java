/*
 * Shows the QR login screen and stores the result of a QR sign-in. The constructor registers a
 * result launcher backed by QrLoginResultHandler before any lifecycle call. onCreate fixes
 * portrait orientation, inflates the layout and gives the back button and the scan card each their
 * own QrLoginClickListener, told apart by codes 0 and 1. saveLogin writes the signed-in user to
 * the APP_LOGIN preferences, which QuizHistoryActivity and QuizListActivity later read.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import result.ResultLauncher;

import contract.ResultContract;

import base.ActivityTarget;

import app.handlers.QrLoginClickListener;
import app.handlers.QrLoginResultHandler;

public class QRLoginActivity extends ActivityTarget {

    public static final int DEFAULT_CODE = 0;

    /**
     * Registered in the constructor rather than in onCreate, so the launcher exists before the
     * activity starts.
     */
    public final ResultLauncher resultLauncher;
    public ImageView backButton;
    public CardView scanCard;

    public QRLoginActivity() {

        resultLauncher = registerLauncher(
                new QrLoginResultHandler(this)
                , new ResultContract(3)
        );
    }

    /**
     * Marks the user as logged in with provider "qr". userId is stored twice, as user_id and as
     * registration_number. apply() writes to disk asynchronously, but the in-memory preferences
     * see the values at once.
     */
    public final void saveLogin(String userId,String surname,String phone,String profile) {

        SharedPreferences pref =

                getSharedPreferences("APP_LOGIN",MODE_PRIVATE);

        pref.edit()

                .putBoolean("is_logged_in",true)

                .putString("login_provider", "qr")

                .putString("user_id",userId)

                .putString("registration_number",userId)

                .putString("surname",surname)

                .putString("phone",

                        phone)

                .putString("profile_image",

                        profile)

                .apply();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        setContentView(R.layout.activity_qr_login);

        backButton = findViewById(R.id.btnBack);

        scanCard = findViewById(R.id.cardScanQR);

        // Code 0 selects the back behaviour in the shared listener class, and code 1 (the scan
        // card) selects the other branch.
        backButton.setOnClickListener(new QrLoginClickListener(this, DEFAULT_CODE));

        scanCard.setOnClickListener(new QrLoginClickListener(this, 1));
    }
}
