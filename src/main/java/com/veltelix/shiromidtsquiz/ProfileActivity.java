/*
 * Shows the user's profile screen and fills it from saved login preferences and from JSON
 * responses. onCreate binds every view, sets labels in the saved language, gives the back, login
 * and logout buttons one ProfileActionListener each (codes 0, 1, 2), then refreshes the profile;
 * onResume repeats the labels and the refresh. The refresh has three outcomes: a QR login shows
 * stored student data and queues an ActivityLogRequest, another logged-in user queues a
 * LoginRequest for the stored user id, and anything else shows the logged-out state. The public
 * show and bind methods fill the attendance, payment, history and exam views from JSON data.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transition.ActivityLogCallback;

import com.bumptech.glide.Glide;
import network.RequestQueue;
import com.bumptech.glide.RequestBuilder;

import base.ActivityTarget;

import app.handlers.ProfileResponseHandler;
import app.handlers.HistoryListAdapter;
import app.handlers.ActivityLogRequest;
import app.handlers.HomeDataResponseHandler;
import app.handlers.LoginRequest;
import app.handlers.ProfileActionListener;

import imaging.ScaleMode;

import org.json.JSONArray;
import org.json.JSONObject;

import imaging.BaseImageOptions;

/**
 * All view fields are public and stay null until onCreate assigns them, so any method here that
 * touches views must run after onCreate.
 */
public class ProfileActivity extends ActivityTarget {

    public ImageView backButton, profileImage;

    public TextView titleText, studentNameText, loginStatusText, accountTitleText, emailLabel, phoneLabel, providerLabel, userIdLabel, emailText, phoneText, providerText, userIdText, securityInfoText;

    public Button loginButton, logoutButton;

    // Student detail views
    public CardView studentDetailsCard, attendanceCard, paymentCard, paymentHistoryCard, examDetailsCard;
    public TextView registrationNumberText, totalFeeText, totalPaidText, balanceText;
    public TextView noAttendanceText, noPaymentHistoryText;
    public RecyclerView attendanceRecycler, paymentHistoryRecycler;

    // Exam/trial views
    public TextView trialDate1Text, trialDate2Text, trialDate3Text;
    public TextView examDate1Text, examDate2Text, examDate3Text;
    public TextView trialResult1Text, trialResult2Text, trialResult3Text;
    public TextView examResult1Text, examResult2Text, examResult3Text;
    public TextView examMarks1Text, examMarks2Text, examMarks3Text;
    public LinearLayout trialLayout1, trialLayout2, trialLayout3;
    public LinearLayout examLayout1, examLayout2, examLayout3;

    // Static titles
    public TextView studentDetailsTitleText, registrationNumberLabel;
    public TextView attendanceTitleText, paymentTitleText, paymentHistoryTitleText, examDetailsTitleText;
    public TextView trial1TitleText, trial2TitleText, trial3TitleText;
    public TextView exam1TitleText, exam2TitleText, exam3TitleText;

    /**
     * Reads "language" from the "APP_SETTINGS" preferences, defaulting to "en"; callers only check
     * for "si" and "ta", so any other value gets the English texts.
     */
    public final String getSavedLanguage() {
        SharedPreferences prefs = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);
        return prefs.getString("language", "en");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // preview, since the screen holds personal and payment details.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.btnBack);
        profileImage = findViewById(R.id.imgProfile);

        titleText = findViewById(R.id.txtTitle);
        studentNameText = findViewById(R.id.txtStudentName);
        loginStatusText = findViewById(R.id.txtLoginStatus);

        accountTitleText = findViewById(R.id.txtAccountTitle);
        emailLabel = findViewById(R.id.txtEmailLabel);
        phoneLabel = findViewById(R.id.txtPhoneLabel);
        providerLabel = findViewById(R.id.txtProviderLabel);
        userIdLabel = findViewById(R.id.txtUserIdLabel);

        emailText = findViewById(R.id.txtEmail);
        phoneText = findViewById(R.id.txtPhone);
        providerText = findViewById(R.id.txtProvider);
        userIdText = findViewById(R.id.txtUserId);
        securityInfoText = findViewById(R.id.txtSecurityInfo);

        loginButton = findViewById(R.id.btnLogin);
        logoutButton = findViewById(R.id.btnLogout);

        // Student detail cards
        studentDetailsCard = findViewById(R.id.cardStudentDetails);
        attendanceCard = findViewById(R.id.cardAttendance);
        paymentCard = findViewById(R.id.cardPayment);
        paymentHistoryCard = findViewById(R.id.cardPaymentHistory);

        registrationNumberText = findViewById(R.id.txtRegistrationNumber);
        totalFeeText = findViewById(R.id.txtTotalFee);
        totalPaidText = findViewById(R.id.txtTotalPaid);
        balanceText = findViewById(R.id.txtBalance);

        attendanceRecycler = findViewById(R.id.recyclerAttendance);
        paymentHistoryRecycler = findViewById(R.id.recyclerPaymentHistory);

        noAttendanceText = findViewById(R.id.txtNoAttendance);
        noPaymentHistoryText = findViewById(R.id.txtNoPaymentHistory);

        // Exam/trial
        examDetailsCard = findViewById(R.id.cardExamDetails);
        examDetailsTitleText = findViewById(R.id.txtExamDetailsTitle);

        trialDate1Text = findViewById(R.id.txtTrialDate1);
        trialDate2Text = findViewById(R.id.txtTrialDate2);
        trialDate3Text = findViewById(R.id.txtTrialDate3);

        examDate1Text = findViewById(R.id.txtExamDate1);
        examDate2Text = findViewById(R.id.txtExamDate2);
        examDate3Text = findViewById(R.id.txtExamDate3);

        trialResult1Text = findViewById(R.id.txtTrialResult1);
        trialResult2Text = findViewById(R.id.txtTrialResult2);
        trialResult3Text = findViewById(R.id.txtTrialResult3);

        examResult1Text = findViewById(R.id.txtExamResult1);
        examResult2Text = findViewById(R.id.txtExamResult2);
        examResult3Text = findViewById(R.id.txtExamResult3);

        examMarks1Text = findViewById(R.id.txtExamMarks1);
        examMarks2Text = findViewById(R.id.txtExamMarks2);
        examMarks3Text = findViewById(R.id.txtExamMarks3);

        trialLayout1 = findViewById(R.id.layoutTrial1);
        trialLayout2 = findViewById(R.id.layoutTrial2);
        trialLayout3 = findViewById(R.id.layoutTrial3);

        examLayout1 = findViewById(R.id.layoutExam1);
        examLayout2 = findViewById(R.id.layoutExam2);
        examLayout3 = findViewById(R.id.layoutExam3);

        // Static labels
        studentDetailsTitleText = findViewById(R.id.txtStudentDetailsTitle);
        registrationNumberLabel = findViewById(R.id.txtRegistrationNumberLabel);

        attendanceTitleText = findViewById(R.id.txtAttendanceTitle);
        paymentTitleText = findViewById(R.id.txtPaymentTitle);
        paymentHistoryTitleText = findViewById(R.id.txtPaymentHistoryTitle);

        trial1TitleText = findViewById(R.id.txtTrial1Title);
        trial2TitleText = findViewById(R.id.txtTrial2Title);
        trial3TitleText = findViewById(R.id.txtTrial3Title);

        exam1TitleText = findViewById(R.id.txtExam1Title);
        exam2TitleText = findViewById(R.id.txtExam2Title);
        exam3TitleText = findViewById(R.id.txtExam3Title);

        // The labels must be set before the refresh, because the refresh overwrites
        // loginStatusText with the QR or logged-out status; in the other order the generic "not
        // logged in" text would replace it.
        applyLocalizedTexts();

        // The three buttons share one listener type and are told apart only by the integer passed
        // with the activity.
        backButton.setOnClickListener(new ProfileActionListener(this, 0));

        loginButton.setOnClickListener(new ProfileActionListener(this, 1));

        logoutButton.setOnClickListener(new ProfileActionListener(this, 2));


        updateProfileFromPrefs();

    }

    @Override
    public final void onResume() {

        super.onResume();

        // Repeating both steps here picks up language or login changes saved while the screen was
        // away. Because onResume also runs right after onCreate, a fresh start does the refresh,
        // and queues its request, twice.
        applyLocalizedTexts();
        updateProfileFromPrefs();
    }

    /**
     * Chooses the screen state from the "APP_LOGIN" preferences: the QR branch is tested first and
     * returns, then the is_logged_in flag, then the stored user id.
     */
    public final void updateProfileFromPrefs() {

        SharedPreferences prefs = getSharedPreferences("APP_LOGIN", MODE_PRIVATE);
        // A missing provider gives "", which skips the QR branch and falls through to the
        // is_logged_in check.
        String provider = prefs.getString("login_provider", "");

        // QR user
        if ("qr".equals(provider)) {

            // QR users have no email, so the email row is hidden and the phone row shown;
            // showLoggedOutState makes both rows visible again.
            emailLabel.setVisibility(View.GONE);
            emailText.setVisibility(View.GONE);

            phoneLabel.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            // The displayed name comes from the "surname" key; every value defaults to "" so a
            // missing key shows an empty field, not an error.
            String studentName = prefs.getString("surname", "");
            final String registrationNumber = prefs.getString("registration_number", "");
            String phone = prefs.getString("phone", "");
            String profileImage = prefs.getString("profile_image", "");

            studentNameText.setText(studentName);
            phoneText.setText(phone);
            emailText.setText("-");
            providerText.setText("QR");
            userIdText.setText(registrationNumber);
            emailLabel.setVisibility(View.GONE);
            emailText.setVisibility(View.GONE);

            phoneLabel.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);

            // The student cards appear only in this branch; showLoggedOutState hides them again.
            studentDetailsCard.setVisibility(View.VISIBLE);
            attendanceCard.setVisibility(View.VISIBLE);
            paymentCard.setVisibility(View.VISIBLE);
            paymentHistoryCard.setVisibility(View.VISIBLE);

            registrationNumberText.setText(registrationNumber);

            String lang = getSavedLanguage();

            if (lang.equals("si")) {
                // This replaces the "not logged in" status that applyLocalizedTexts just wrote, in
                // the same three-way language choice.
                loginStatusText.setText("QR මඟින් Login වී ඇත");
            } else if (lang.equals("ta")) {
                loginStatusText.setText("QR மூலம் Login செய்யப்பட்டுள்ளது");
            } else {
                loginStatusText.setText("Logged in with QR");
            }

            // The local profileImage string shadows the ImageView field, which is why the view is
            // reached as this.profileImage below.
            if (profileImage != null && !profileImage.isEmpty()) {
                // Glide.with(this) ties the load to this activity's lifecycle; ic_profile shows
                // while the image loads and also replaces it if the load fails. The casts are
                // needed because the chain starts from a BaseImageOptions reference.
                BaseImageOptions imageRequest = Glide.with(this).load(profileImage);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) imageRequest.transform(ScaleMode.PROFILE_FIT, new imaging.ProfileTransform()))
                        .placeholder(R.drawable.ic_profile))
                        .error(R.drawable.ic_profile))
                        .into(this.profileImage);
            } else {
                // With no stored image URL the default icon is set directly, so no load is
                // started.
                this.profileImage.setImageResource(R.drawable.ic_profile);
            }

            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);

            // An empty registration number stops here: the cards stay visible with the stored
            // values, but no request is queued.
            String regNo = prefs.getString("registration_number", "");
            if (regNo.isEmpty()) return;

            // The request carries the registration number and is handed a HomeDataResponseHandler
            // built with this activity, the same prefs and code 1, plus an ActivityLogCallback
            // with code 17.
            ActivityLogRequest request =
                    new ActivityLogRequest(
                            new HomeDataResponseHandler(
                                    this,
                                    regNo,
                                    prefs,
                                    1
                            ),
                            new ActivityLogCallback(17),
                            regNo
                    );

            // The request is only queued; this method returns before any response arrives.
            RequestQueue.of(this).add(request);
            // Returning here means QR users never reach the is_logged_in test: with provider "qr"
            // and is_logged_in false, the QR profile is still shown.
            return;
        }

        // If not logged in
        if (!prefs.getBoolean("is_logged_in", false)) {
            showLoggedOutState();
            return;
        }

        // Other logins: load the profile for the stored user id
        String userId = prefs.getString("user_id", "");

        // A login flag without a stored user id is treated the same as being logged out.
        if (userId.isEmpty()) {
            showLoggedOutState();
            return;
        }

        // Two separate ProfileResponseHandler instances go to the request along with the user id.
        // This branch writes nothing to the views itself, so until a handler updates them they
        // keep the labels and whatever values an earlier call left.
        LoginRequest request =
                new LoginRequest(
                        this,
                        new ProfileResponseHandler(this),
                        new ProfileResponseHandler(this),
                        userId
                );

        RequestQueue.of(this).add(request);
    }

    /**
     * Sets the static titles and labels for "si", "ta" or, for any other value, English. The trial
     * and exam row titles are not set here; bindExamRow and bindTrialRow write them.
     */
    public final void applyLocalizedTexts() {

        String lang = getSavedLanguage();

        if (lang.equals("si")) {

            titleText.setText("පැතිකඩ");
            loginStatusText.setText("ඔබගේ ගිණුමට Login වී නොමැත");

            loginButton.setText("Login");
            accountTitleText.setText("ගිණුම් තොරතුරු");

            emailLabel.setText("විද්\u200dයුත් තැපෑල");
            phoneLabel.setText("දුරකථන අංකය");
            providerLabel.setText("Login ක්‍රමය");
            userIdLabel.setText("පරිශීලක ID");

            logoutButton.setText("Logout");
            securityInfoText.setText("ඔබගේ ගිණුම් තොරතුරු ආරක්ෂිතව ගබඩා කර ඇත.");

            studentDetailsTitleText.setText("ශිෂ්‍ය තොරතුරු");
            registrationNumberLabel.setText("ලියාපදිංචි අංකය");

            attendanceTitleText.setText("පැමිණීම");
            paymentTitleText.setText("ගෙවීම්");
            paymentHistoryTitleText.setText("ගෙවීම් ඉතිහාසය");

            examDetailsTitleText.setText("විභාග සහ Trial තොරතුරු");

        } else if (lang.equals("ta")) {

            titleText.setText("சுயவிவரம்");
            loginStatusText.setText("உங்கள் கணக்கில் Login செய்யப்படவில்லை");

            loginButton.setText("Login");
            accountTitleText.setText("கணக்கு தகவல்கள்");

            emailLabel.setText("மின்னஞ்சல்");
            phoneLabel.setText("தொலைபேசி எண்");
            providerLabel.setText("Login முறை");
            userIdLabel.setText("பயனர் ID");

            logoutButton.setText("Logout");
            securityInfoText.setText("உங்கள் கணக்கு தகவல்கள் பாதுகாப்பாக சேமிக்கப்பட்டுள்ளன.");

            studentDetailsTitleText.setText("மாணவர் தகவல்கள்");
            registrationNumberLabel.setText("பதிவு எண்");

            attendanceTitleText.setText("வருகை");
            paymentTitleText.setText("கொடுப்பனவு");
            paymentHistoryTitleText.setText("கொடுப்பனவு வரலாறு");

            examDetailsTitleText.setText("பரீட்சை மற்றும் Trial தகவல்கள்");

        } else {

            titleText.setText("Profile");
            loginStatusText.setText("You are not logged in");

            loginButton.setText("Login");
            accountTitleText.setText("Account Information");

            emailLabel.setText("Email");
            phoneLabel.setText("Phone");
            providerLabel.setText("Login Provider");
            userIdLabel.setText("User ID");

            logoutButton.setText("Logout");
            securityInfoText.setText("Your account information is securely stored.");

            studentDetailsTitleText.setText("Student Details");
            registrationNumberLabel.setText("Registration Number");

            attendanceTitleText.setText("Attendance");
            paymentTitleText.setText("Payment");
            paymentHistoryTitleText.setText("Payment History");

            examDetailsTitleText.setText("Exam & Trial Details");
        }
    }

    /**
     * Resets the screen to a logged-out state: placeholder values, both contact rows visible,
     * student cards hidden, login shown instead of logout, and the default icon. In English the
     * status wording differs from the one applyLocalizedTexts sets, while Sinhala and Tamil reuse
     * the same text.
     */
    public final void showLoggedOutState() {

        String lang = getSavedLanguage();

        if (lang.equals("si")) {

            studentNameText.setText("ශිෂ්‍ය");
            loginStatusText.setText("ඔබගේ ගිණුමට Login වී නොමැත");

        } else if (lang.equals("ta")) {

            studentNameText.setText("மாணவர்");
            loginStatusText.setText("உங்கள் கணக்கில் Login செய்யப்படவில்லை");

        } else {

            studentNameText.setText("Student");
            loginStatusText.setText("Login to manage your profile");
        }

        // Every value is reset to "-" so nothing from an earlier QR or server profile stays on
        // screen.
        emailText.setText("-");
        phoneText.setText("-");
        providerText.setText("-");
        userIdText.setText("-");

        emailLabel.setVisibility(View.VISIBLE);
        emailText.setVisibility(View.VISIBLE);
        phoneLabel.setVisibility(View.VISIBLE);
        phoneText.setVisibility(View.VISIBLE);

        studentDetailsCard.setVisibility(View.GONE);
        attendanceCard.setVisibility(View.GONE);
        paymentCard.setVisibility(View.GONE);
        paymentHistoryCard.setVisibility(View.GONE);

        loginButton.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);

        profileImage.setImageResource(R.drawable.ic_profile);
    }

    // Returns the trimmed-non-empty value for the key, or "-" when it is null or blank
    public static String getJsonStringOrDash(JSONObject obj, String key) {
        // isNull is true both for a missing key and for a JSON null, so {} and {"k":null} both
        // give "-". A blank value such as "  " also gives "-", but a non-blank value is returned
        // untrimmed: " A " stays " A ". A non-string value comes back as text, so 5 becomes "5".
        if (obj.isNull(key)) return "-";
        String value = obj.optString(key, "");
        if (value == null || value.trim().isEmpty()) return "-";
        return value;
    }

    // To check any of the fields have meaning value - means not empty, not null string, not dash
    public static boolean isMeaningfulText(String value) {
        // The value must not be null, since trim is called on it. The checks run on the untrimmed
        // text: "NULL" is rejected because the case is ignored, but " - " passes because only an
        // exact "-" is rejected.
        return !value.trim().isEmpty() &&
                !value.equalsIgnoreCase("null") &&
                !value.equals("-");
    }

    /**
     * The date alone decides whether the row is shown: a date of "-" hides the whole layout even
     * when result and marks are present. With a valid date, result "null" and marks "75", the date
     * and marks lines show and the result line is hidden. The title is always the English "Exam "
     * plus the number, and the extra spaces in the prefixes line up the colons.
     */
    public static void bindExamRow(LinearLayout layout, TextView titleText, TextView dateText, TextView resultText, TextView marksText,
                                   int examNumber, String date, String result, String marks) {
        if (!isMeaningfulText(date)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        titleText.setText("Exam " + examNumber);
        dateText.setText("Date    : " + date);
        dateText.setVisibility(View.VISIBLE);

        if (isMeaningfulText(result)) {
            resultText.setText("Result  : " + result);
            resultText.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.GONE);
        }

        if (isMeaningfulText(marks)) {
            marksText.setText("Marks   : " + marks);
            marksText.setVisibility(View.VISIBLE);
        } else {
            marksText.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as bindExamRow without a marks line: no meaningful date hides the layout, and the
     * result line shows only when it has meaningful text.
     */
    public static void bindTrialRow(LinearLayout layout, TextView titleText, TextView dateText, TextView resultText,
                                    int trialNumber, String date, String result) {

        if (!isMeaningfulText(date)) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);

        titleText.setText("Trial " + trialNumber);
        dateText.setText("Date    : " + date);
        dateText.setVisibility(View.VISIBLE);

        if (isMeaningfulText(result)) {
            resultText.setText("Result  : " + result);
            resultText.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.GONE);
        }
    }

    /**
     * The card is shown even when there is no data, so the user sees the empty-state text rather
     * than no card.
     */
    public final void showAttendance(JSONObject response) {
        JSONArray attendanceArray = response.optJSONArray("attendance");

        attendanceCard.setVisibility(View.VISIBLE);

        // optJSONArray gives null for a missing key or a non-array value, so both cases fall into
        // the empty-state branch with a zero-length array.
        if (attendanceArray == null || attendanceArray.length() == 0) {
            attendanceRecycler.setVisibility(View.GONE);
            noAttendanceText.setVisibility(View.VISIBLE);
            return;
        }

        // A new layout manager and adapter are set on every call, so a repeated response replaces
        // the list rather than adding to it; code 0 selects the adapter mode used for attendance.
        attendanceRecycler.setLayoutManager(new LinearLayoutManager(this));
        HistoryListAdapter adapter = new HistoryListAdapter(attendanceArray, 0);
        attendanceRecycler.setAdapter(adapter);

        attendanceRecycler.setVisibility(View.VISIBLE);
        noAttendanceText.setVisibility(View.GONE);
    }

    /**
     * Shows the fee, paid and balance values as text, with "0.00" for a missing payment object or
     * a missing key. Numbers are not formatted: a total_fee of 1500 shows as "1500".
     */
    public final void showPayment(JSONObject response) {
        JSONObject payment = response.optJSONObject("payment");
        String fee;
        String paid;
        String balance;

        if (payment == null) {
            fee = "0.00";
            paid = "0.00";
            balance = "0.00";
        } else {
            fee = payment.optString("total_fee", "0.00");
            paid = payment.optString("total_paid", "0.00");
            balance = payment.optString("balance", "0.00");
        }

        totalFeeText.setText(fee);
        totalPaidText.setText(paid);
        balanceText.setText(balance);

        paymentCard.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same pattern as showAttendance: the card is always shown, and the list or the
     * empty-state text is chosen by whether "payment_history" holds a non-empty array.
     */
    public final void showPaymentHistory(JSONObject response) {

        JSONArray historyArr = response.optJSONArray("payment_history");

        paymentHistoryCard.setVisibility(View.VISIBLE);

        if (historyArr == null || historyArr.length() == 0) {
            paymentHistoryRecycler.setVisibility(View.GONE);
            noPaymentHistoryText.setVisibility(View.VISIBLE);
        } else {
            paymentHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
            // Code 1 selects the adapter mode for payment history, in contrast to 0 for
            // attendance.
            HistoryListAdapter adapter = new HistoryListAdapter(historyArr, 1);
            paymentHistoryRecycler.setAdapter(adapter);
            paymentHistoryRecycler.setVisibility(View.VISIBLE);
            noPaymentHistoryText.setVisibility(View.GONE);
        }
    }
}
