/*
 * Drives the main menu screen. It binds the menu cards, the banner pager and the bottom
 * navigation, and writes every label in Sinhala, Tamil or English according to the "language"
 * value in the APP_SETTINGS preferences. It wires each clickable view to a HomeMenuClickListener
 * with its own index. On every resume it sends the lesson-list and notification-list requests
 * through RequestQueue, recomputes the best stored quiz score for the quiz card, and posts the
 * banner auto-scroll task on the main-thread handler, which onPause cancels. onCreate must run
 * first, because the other methods use the views it finds.
 */
package com.veltelix.shiromidtsquiz;

import util.AutoScrollTask;
import util.StringUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import app.handlers.ApiResponseHandler;
import app.handlers.HomeContentAdapter;
import app.handlers.HomeDataResponseHandler;
import app.handlers.HomeMenuClickListener;
import app.transition.ActivityLogCallback;

import base.ActivityTarget;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONObject;

import network.RequestQueue;

import requests.JsonRequest;

public class HomeActivity extends ActivityTarget {

    public CardView cardLessons, cardSettings;
    public ViewPager2 bannerPager;
    public CircleIndicator3 bannerIndicator;

    public CardView cardQuiz, cardVideos, cardContactUs, cardLocation;

    public ProgressBar lessonProgressBar;
    public TextView progressTitleText;

    public TextView progressText;
    public TextView percentageText;
    public TextView keepLearningText;


    /**
     * Bound to the main looper, so the auto-scroll task it runs executes on the UI thread.
     * onResume schedules the task through it and onPause removes it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Drawable ids handed to the banner adapter as its items, so the pager shows these four pages
     * in this order.
     */
    public final int[] bannerImages = {
            R.drawable.banner_1,
            R.drawable.banner_2,
            R.drawable.banner_3,
            R.drawable.banner_4
    };
    /**
     * One instance is built with this activity and reused: the same object is posted on each
     * resume and removed on each pause.
     */
    public final AutoScrollTask autoScrollTask = new AutoScrollTask(5, HomeActivity.this);
    /**
     * Kept as a field and assigned in onCreate before updateBestScore first runs, because
     * updateBestScore rewrites it on every call.
     */
    public TextView quizSubText;
    public LinearLayout
            navHomeLayout,
            navScoresLayout,
            navNotificationsLayout,
            navProfileLayout;

    public ImageView
            homeIcon,
            scoresIcon,
            notificationsIcon,
            profileIcon;

    public TextView
            homeLabel,
            scoresLabel,
            notificationsLabel,
            profileLabel,
            notificationBadge;


    /**
     * Highlights the bottom-navigation tab named by selected, using exact string matches against
     * "home", "scores", "notifications" and "profile". The matching layout gets setSelected(true)
     * and its icon and label turn green, while the other three are deselected and greyed. For
     * example, "scores" greens scoresIcon and scoresLabel and greys home, notifications and
     * profile. Any other string deselects and greys all four, and null throws a
     * NullPointerException at the first equals call.
     */
    public final void updateNavSelection(String selected) {

        int activeColor = Color.parseColor("#2E7D32");
        int inactiveColor = Color.parseColor("#777777");

        // The selected state and the tint below use the same equality test per tab, so they always
        // agree on which tab is active.
        navHomeLayout.setSelected(selected.equals("home"));
        navScoresLayout.setSelected(selected.equals("scores"));
        navNotificationsLayout.setSelected(selected.equals("notifications"));
        navProfileLayout.setSelected(selected.equals("profile"));

        // HOME
        if (selected.equals("home")) {
            homeIcon.setColorFilter(activeColor);
            homeLabel.setTextColor(activeColor);
        } else {
            homeIcon.setColorFilter(inactiveColor);
            homeLabel.setTextColor(inactiveColor);
        }

        // SCORES
        if (selected.equals("scores")) {
            scoresIcon.setColorFilter(activeColor);
            scoresLabel.setTextColor(activeColor);
        } else {
            scoresIcon.setColorFilter(inactiveColor);
            scoresLabel.setTextColor(inactiveColor);
        }

        // NOTIFICATIONS
        if (selected.equals("notifications")) {
            notificationsIcon.setColorFilter(activeColor);
            notificationsLabel.setTextColor(activeColor);
        } else {
            notificationsIcon.setColorFilter(inactiveColor);
            notificationsLabel.setTextColor(inactiveColor);
        }

        // PROFILE
        if (selected.equals("profile")) {
            profileIcon.setColorFilter(activeColor);
            profileLabel.setTextColor(activeColor);
        } else {
            profileIcon.setColorFilter(inactiveColor);
            profileLabel.setTextColor(inactiveColor);
        }
    }

    public TextView contactUsText, contactUsSubText;
    public TextView locationText, locationSubText;

    /**
     * Requests the lesson list in the saved language and leaves handling of the reply to
     * HomeDataResponseHandler, which receives this activity, the preferences and the language
     * code. It is called from both onCreate and onResume, so the list is requested again whenever
     * the screen returns to the front.
     */
    public final void loadLessonList() {
        SharedPreferences preferences = getSharedPreferences(
                "APP_SETTINGS",
                MODE_PRIVATE
        );

        String language = preferences.getString("language", "en");
        // The code is appended unencoded as a query value; with the default it ends in
        // "?language=en".
        String url = "https://lessons-api.example/lesson-list?language=" + language;

        // No JSON body is passed here, unlike the notification request in onResume, which sends
        // the language in its body.
        JsonRequest lessonsReq = new JsonRequest(
                url,
                null,
                new HomeDataResponseHandler(
                        HomeActivity.this, preferences, language
                ),
                new ActivityLogCallback(11)
        );

        RequestQueue.of(HomeActivity.this).add(lessonsReq);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        cardLessons = findViewById(R.id.cardLessons);
        cardSettings = findViewById(R.id.cardSettings);

        bannerPager = findViewById(R.id.viewPagerBanner);
        bannerIndicator = findViewById(R.id.indicator);

        // Read once here for the label branches below. onResume and updateBestScore read it again,
        // but these static labels only change language when the activity is recreated.
        SharedPreferences preferences = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);
        String language = preferences.getString("language", "en");

        TextView welcomeText = findViewById(R.id.txtWelcome);
        TextView subText = findViewById(R.id.txtSub);
        TextView lessonText = findViewById(R.id.txtLesson);
        TextView lessonSubText = findViewById(R.id.txtLessonSub);
        TextView quizText = findViewById(R.id.txtQuiz);
        // Stored in a field, unlike the neighbouring locals, because updateBestScore writes to it
        // later.
        quizSubText = findViewById(R.id.txtQuizSub);
        TextView videosText = findViewById(R.id.txtVideos);
        TextView settingsText = findViewById(R.id.txtSettings);
        TextView settingsSubText = findViewById(R.id.txtSettingsSub);
        progressTitleText = findViewById(R.id.txtProgressTitle);
        progressText = findViewById(R.id.txtProgress);
        lessonProgressBar = findViewById(R.id.progressLessons);
        percentageText = findViewById(R.id.txtPercentage);
        keepLearningText = findViewById(R.id.txtKeepLearning);
        TextView modulesText = findViewById(R.id.txtModules);

        cardQuiz = findViewById(R.id.cardQuiz);
        cardVideos = findViewById(R.id.cardVideos);
        navHomeLayout = findViewById(R.id.navHome);
        TextView videosSubText = findViewById(R.id.txtVideosSub);
        navScoresLayout = findViewById(R.id.navScores);
        navNotificationsLayout = findViewById(R.id.navNotifications);
        navProfileLayout = findViewById(R.id.navProfile);

        homeIcon = findViewById(R.id.iconHome);
        scoresIcon = findViewById(R.id.iconScores);
        notificationsIcon = findViewById(R.id.iconNotifications);
        profileIcon = findViewById(R.id.iconProfile);

        homeLabel = findViewById(R.id.textHome);
        scoresLabel = findViewById(R.id.textScores);
        notificationsLabel = findViewById(R.id.textNotifications);
        profileLabel = findViewById(R.id.textProfile);
        notificationBadge = findViewById(R.id.notificationBadge);
        cardContactUs = findViewById(R.id.cardContactUs);
        contactUsText = findViewById(R.id.txtContactUs);
        contactUsSubText = findViewById(R.id.txtContactUsSub);
        cardLocation = findViewById(R.id.cardLocation);
        locationText = findViewById(R.id.txtLocation);
        locationSubText = findViewById(R.id.txtLocationSub);


        // The adapter's context and items are assigned as fields after construction and before
        // setAdapter, so the adapter is complete when the pager first queries it.
        HomeContentAdapter adapter =
                new HomeContentAdapter(0);
        adapter.context = HomeActivity.this;
        adapter.items = bannerImages;

        bannerPager.setAdapter(adapter);

        // Linked after the adapter is attached, so the indicator can read how many pages there
        // are.
        bannerIndicator.setViewPager(bannerPager);

        // SINHALA
        if (language.equals("si")) {
            welcomeText.setText(
                    "👋 ආයුබෝවන්"
            );
            subText.setText(
                    "ශිෂ්‍ය ඉගෙනුම් පද්ධතිය"
            );
            lessonText.setText(
                    "පාඩම්"
            );
            lessonSubText.setText(
                    "රියදුරු පාඩම් ඉගෙන ගන්න"
            );
            quizText.setText(
                    "ප්‍රශ්නාවලිය"
            );
            videosText.setText(
                    "වීඩියෝ"
            );
            videosSubText.setText(
                    "රියදුරු වීඩියෝ නරඹන්න"
            );
            settingsText.setText(
                    "සැකසුම්"
            );
            settingsSubText.setText(
                    "භාෂාව සහ යෙදුම් සැකසුම්"
            );
            keepLearningText.setText("🚗 දිගටම ඉගෙන ගන්න");
            modulesText.setText(
                    "මොඩියුල"
            );
            contactUsText.setText(
                    "අප හා සම්බන්ධ වන්න"
            );

            contactUsSubText.setText(
                    "රියදුරු පාසල සමඟ සම්බන්ධ වන්න"
            );

            locationText.setText(
                    "ස්ථානය"
            );

            locationSubText.setText(
                    "රියදුරු පාසලේ ස්ථානය බලන්න"
            );
        }

        // TAMIL
        else if (language.equals("ta")) {
            welcomeText.setText(
                    "👋 வரவேற்கிறோம்"
            );
            subText.setText(
                    "மாணவர் கற்றல் அமைப்பு"
            );
            lessonText.setText(
                    "பாடங்கள்"
            );
            lessonSubText.setText(
                    "ஓட்டுநர் பாடங்களை கற்றுக்கொள்ளுங்கள்"
            );
            quizText.setText(
                    "வினாடி வினா"
            );
            videosText.setText(
                    "வீடியோக்கள்"
            );
            videosSubText.setText(
                    "ஓட்டுநர் வீடியோக்களைப் பார்க்கவும்"
            );
            settingsText.setText(
                    "அமைப்புகள்"
            );
            settingsSubText.setText(
                    "மொழி மற்றும் பயன்பாட்டு அமைப்புகள்"
            );
            keepLearningText.setText("🚗 தொடர்ந்து கற்றுக்கொள்ளுங்கள்");
            modulesText.setText(
                    "தொகுதிகள்"
            );
            contactUsText.setText(
                    "எங்களை தொடர்பு கொள்ளுங்கள்"
            );

            contactUsSubText.setText(
                    "ஓட்டுநர் பள்ளியை தொடர்பு கொள்ளுங்கள்"
            );

            locationText.setText(
                    "இருப்பிடம்"
            );

            locationSubText.setText(
                    "ஓட்டுநர் பள்ளியின் இருப்பிடத்தைப் பார்க்கவும்"
            );
        }

        // ENGLISH
        else {
            // Fallback branch: any code other than "si" or "ta", including the default "en" and
            // unknown values, gets English labels.
            welcomeText.setText(
                    "👋 Welcome Back"
            );
            subText.setText(
                    "Student Learning System"
            );
            lessonText.setText(
                    "Lessons"
            );
            lessonSubText.setText(
                    "Study Driving Lessons"
            );
            quizText.setText(
                    "Quiz"
            );
            videosText.setText(
                    "Videos"
            );
            videosSubText.setText(
                    "Watch Driving Videos"
            );
            settingsText.setText(
                    "Settings"
            );
            settingsSubText.setText(
                    "Language & App Settings"
            );
            keepLearningText.setText("🚗 Keep Learning");
            modulesText.setText(
                    "Modules"
            );
            contactUsText.setText(
                    "Contact Us"
            );

            contactUsSubText.setText(
                    "Contact Driving School"
            );

            locationText.setText(
                    "Location"
            );

            locationSubText.setText(
                    "View Driving School Location"
            );
        }

        // Runs here and again in onResume, which the lifecycle calls right after onCreate.
        loadLessonList();

        updateBestScore();

        // Home is highlighted because this screen is the home tab.
        updateNavSelection("home");

        // The ten clickable views get ten distinct listener indices, 0 to 9, each used once.
        cardLessons.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 2
        ));

        cardSettings.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 3
        ));

        cardQuiz.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 4
        ));

        cardVideos.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 5
        ));

        cardContactUs.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 6
        ));

        cardLocation.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 7
        ));

        navHomeLayout.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 8
        ));

        navScoresLayout.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 9
        ));

        navNotificationsLayout.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 0
        ));

        navProfileLayout.setOnClickListener(new HomeMenuClickListener(
                HomeActivity.this, 1
        ));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes any pending post of the auto-scroll task, so the banner stops moving while the
        // screen is hidden. onResume posts it again.
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshes the lesson list and the best score on every return to the screen, so results
        // saved by other screens appear without recreating this one.
        loadLessonList();

        updateBestScore();

        SharedPreferences preferences = getSharedPreferences(
                "APP_SETTINGS",
                MODE_PRIVATE
        );

        String language = preferences.getString(
                "language",
                "en"
        );

        RequestQueue queue = RequestQueue.of(HomeActivity.this);

        // The request body is {"language": code}. put only fails for a null key or a non-finite
        // number, so the catch just prints the trace and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ApiResponseHandler receives this activity and the preferences to process the
        // notification reply.
        JsonRequest notificationRequest = new JsonRequest(
                "https://lessons-api.example/notification-list",
                jsonObject,
                new ApiResponseHandler(
                        HomeActivity.this,
                        preferences,
                        0
                ),
                new ActivityLogCallback(12)
        );

        queue.add(notificationRequest);

        // The first banner advance comes 3000 ms after resume; this pairs with the removeCallbacks
        // in onPause.
        handler.postDelayed(autoScrollTask, 3000);
    }

    /**
     * Scans the preference keys that StringUtils.buildKey produces for indices 1 to 100 and keeps
     * the largest stored int, starting from 0. Absent keys are skipped, and a stored score of 0 or
     * below never wins. If nothing beats 0, the card shows the no-attempt text. For example,
     * stored values 40 and 85 under two of those keys give "Best Score: 85%" in English.
     */
    public final void updateBestScore() {
        SharedPreferences prefs = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);

        int bestScore = 0;

        // Indices above 100 are never read, so a score saved under a higher index is ignored.
        for (int i = 1; i <= 100; i++) {
            String key = StringUtils.buildKey("quiz_best_score_", i);

            if (prefs.contains(key)) {
                int score = prefs.getInt(key, 0);
                if (score > bestScore) {
                    bestScore = score;
                }
            }
        }

        String language = prefs.getString("language", "en");

        // Same three-way split as onCreate: "si", "ta", and everything else falls through to
        // English.
        if (language.equals("si")) {

            if (bestScore > 0) {
                quizSubText.setText("හොඳම ලකුණ: " + bestScore + "%");
            } else {
                quizSubText.setText("තවම ප්‍රශ්නාවලියක් කර නැත");
            }

        } else if (language.equals("ta")) {

            if (bestScore > 0) {
                quizSubText.setText("சிறந்த மதிப்பெண்: " + bestScore + "%");
            } else {
                quizSubText.setText("வினாடி வினா இன்னும் செய்யப்படவில்லை");
            }

        } else {

            if (bestScore > 0) {
                quizSubText.setText("Best Score: " + bestScore + "%");
            } else {
                quizSubText.setText("No quiz attempted yet");
            }
        }
    }


}
