/*
 * Shows a list of the user's quiz scores. loadScores reads the saved language from the
 * APP_SETTINGS preferences, localises the title, and queues a JSON request for the quiz list; its
 * success and error handlers both receive this activity and the language. The two view builders
 * work on scoreContainer. showEmptyState clears it and puts in one centred message, while
 * addScoreCard appends one animated card per call without clearing, so a full redraw needs the
 * container emptied first. Every text choice keys on the language code: Sinhala for "si", Tamil
 * for "ta" and English for anything else. Sizes pass through toDp to turn density-independent
 * values into pixels.
 */
package com.veltelix.shiromidtsquiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import listeners.BackClickListener;

import network.RequestQueue;

import base.ActivityTarget;

import app.handlers.ApiResponseHandler;
import app.handlers.HomeDataResponseHandler;
import app.handlers.QuizScoreClickListener;

import requests.JsonRequest;

public class QuizScoresActivity extends ActivityTarget {

    /**
     * Holds either the score cards or the empty-state message, and both builder methods add
     * straight into it.
     */
    public LinearLayout scoreContainer;
    public ImageView backButton;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_scores);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays such as
        // screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.txtTitle);
        scoreContainer = findViewById(R.id.scoreContainer);

        backButton.setOnClickListener(new BackClickListener(12, this));

        loadScores();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start loadScores runs twice and
        // queues two requests. On each later return to the screen it fetches again and re-reads
        // the language.
        loadScores();
    }

    public final void loadScores() {

        // A missing language falls back to "en", and any code other than "si" or "ta" is shown in
        // English below.
        SharedPreferences sp = getSharedPreferences("APP_SETTINGS", MODE_PRIVATE);
        String language = sp.getString("language", "en");

        if (language.equals("si")) titleText.setText("මගේ ලකුණු");
        else if (language.equals("ta")) titleText.setText("எனது மதிப்பெண்கள்");
        else titleText.setText("My Scores");

        // The language code is appended to the query string as stored, with no URL encoding.
        String url = "https://learning-api.example/quiz-list?language=" + language;

        // No body object is passed. The success handler also receives the preferences object, and
        // both handlers get this activity and the language.
        JsonRequest request = new JsonRequest(url, null, new HomeDataResponseHandler(this, language, sp, 2), new ApiResponseHandler(this, language, 3));

        RequestQueue.of(this).add(request);
    }

    public final void showEmptyState(String language) {

        // Clearing first makes the message replace any cards already shown instead of sitting
        // below them.
        scoreContainer.removeAllViews();

        TextView empty = new TextView(this);

        if (language.equals("si")) empty.setText("තවමත් කිසිදු ප්‍රශ්නාවලියක් කර නැත.");
        else if (language.equals("ta")) empty.setText("இன்னும் எந்த வினாடி வினாவும் செய்யப்படவில்லை.");
        else empty.setText("No quiz attempted yet.");

        empty.setTextSize(16);
        // 0xFF888888 is an opaque mid grey in ARGB form.
        empty.setTextColor(0xFF888888);
        empty.setGravity(Gravity.CENTER);
        // Unlike the cards, this padding is in raw pixels rather than toDp, so it looks smaller on
        // denser screens.
        empty.setPadding(20, 60, 20, 20);

        scoreContainer.addView(empty);
    }

    /**
     * Builds one card as a vertical stack (badge row, icon and title row, divider, two stats, a
     * View All link) and appends it after any cards already in scoreContainer.
     */
    public final void addScoreCard(
            int quizId,
            String title,
            int bestScore,
            int lastScore,
            int attempts,
            boolean passed,
            String language
    ) {

        CardView card = new CardView(this);

        LinearLayout.LayoutParams cParams;

        cParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Only the 14dp bottom margin is non-zero, and it spaces stacked cards apart. At density
        // 3.0 it becomes 42px.
        cParams.setMargins(
                toDp(0), // left
                toDp(0), // top
                toDp(0), // right
                toDp(14) // bottom
        );

        card.setLayoutParams(cParams);

        card.setRadius(toDp(18));
        card.setCardElevation(toDp(3));
        card.setCardBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(toDp(14), toDp(14), toDp(14), toDp(12));

        // Best Score badge
        LinearLayout topRow = new LinearLayout(this);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity.END pushes the badge to the trailing edge, which is the right side in
        // left-to-right layouts.
        topRow.setGravity(Gravity.END);

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        topRow.setLayoutParams(topParams);

        TextView badge = new TextView(this);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(toDp(10), toDp(5), toDp(10), toDp(5));

        // bestScore is printed as given with a percent sign and no range check, so 85 shows as "🏆
        // Best: 85%" in English.
        if (language.equals("si")) badge.setText("🏆 හොඳම: " + bestScore + "%");
        else if (language.equals("ta")) badge.setText("🏆 சிறந்த: " + bestScore + "%");
        else badge.setText("🏆 Best: " + bestScore + "%");

        badge.setTextColor(Color.parseColor("#087F5B"));
        badge.setTextSize(11);
        badge.setTypeface(null, Typeface.BOLD);

        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#E8F8F1"));
        badgeBg.setCornerRadius(toDp(30));

        badge.setBackground(badgeBg);

        topRow.addView(badge);
        content.addView(topRow);

        // Main row
        LinearLayout mainRow = new LinearLayout(this);
        mainRow.setOrientation(LinearLayout.HORIZONTAL);
        mainRow.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Leaves an 8dp gap below the badge row. The zero sides need no conversion.
        mainParams.setMargins(0, toDp(8), 0, 0);
        mainRow.setLayoutParams(mainParams);

        // Green accent strip
        View colorStrip = new View(this);

        // A fixed 4dp by 58dp vertical bar sits at the row's leading edge.
        LinearLayout.LayoutParams stripParams = new LinearLayout.LayoutParams(
                toDp(4),
                toDp(58)
        );

        stripParams.setMargins(0, 0, toDp(10), 0);
        colorStrip.setLayoutParams(stripParams);
        colorStrip.setBackgroundColor(Color.parseColor("#2E7D32"));

        mainRow.addView(colorStrip);

        // Icon box
        TextView iconBox = new TextView(this);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                toDp(55),
                toDp(55)
        );

        iconParams.setMargins(0, 0, toDp(11), 0);
        iconBox.setLayoutParams(iconParams);

        iconBox.setGravity(Gravity.CENTER);
        iconBox.setText("🚦");
        iconBox.setTextSize(25);

        GradientDrawable iconBg = new GradientDrawable();
        iconBg.setColor(Color.parseColor("#EAF2FF"));
        iconBg.setCornerRadius(toDp(16));

        iconBox.setBackground(iconBg);

        mainRow.addView(iconBox);

        // Title block
        LinearLayout textBlock = new LinearLayout(this);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setGravity(Gravity.CENTER_VERTICAL);

        // Width 0 with weight 1 gives the title block all the width left after the strip, the icon
        // and their margins.
        textBlock.setLayoutParams(
                new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                )
        );

        TextView titleView = new TextView(this);

        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(16);
        titleView.setTypeface(null, Typeface.BOLD);

        // A long title wraps to at most three lines and then ends in an ellipsis.
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(true);

        textBlock.addView(titleView);

        TextView subTitle = new TextView(this);
        subTitle.setText("Quiz");
        subTitle.setTextColor(Color.parseColor("#777777"));
        subTitle.setTextSize(12);

        textBlock.addView(subTitle);

        mainRow.addView(textBlock);
        content.addView(mainRow);

        // Divider
        View divider = new View(this);

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                toDp(1)
        );

        dividerParams.setMargins(0, toDp(13), 0, toDp(10));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#E5E7EB"));

        content.addView(divider);

        // Stats row
        LinearLayout statsRow = new LinearLayout(this);
        statsRow.setOrientation(LinearLayout.HORIZONTAL);

        // Last score block
        LinearLayout lastBlock = new LinearLayout(this);
        lastBlock.setOrientation(LinearLayout.VERTICAL);
        // Both stat blocks use width 0 and weight 1, so they split the stats row into equal
        // halves.
        lastBlock.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView lastLabel = new TextView(this);

        // This branch also sets the text of the subtitle created in the title block, replacing its
        // initial "Quiz" with the localised word.
        if (language.equals("si")) {
            lastLabel.setText("අවසන් ලකුණ");
            subTitle.setText("ප්‍රශ්නාවලිය");
        } else if (language.equals("ta")) {
            lastLabel.setText("கடைசி மதிப்பெண்");
            subTitle.setText("வினாடி வினா");
        } else {
            lastLabel.setText("Last Score");
            subTitle.setText("Quiz");
        }

        lastLabel.setTextColor(Color.parseColor("#777777"));
        lastLabel.setTextSize(12);
        lastBlock.addView(lastLabel);

        TextView lastValue = new TextView(this);
        // The score is shown with a percent sign, so 40 becomes "40%".
        lastValue.setText(lastScore + "%");
        lastValue.setTextSize(21);
        lastValue.setTypeface(null, Typeface.BOLD);

        // Only the passed flag picks the colour, green when true and red when false, whatever the
        // number shown.
        if (passed) {
            lastValue.setTextColor(Color.parseColor("#2E7D32"));
        } else {
            lastValue.setTextColor(Color.parseColor("#D32F2F"));
        }

        LinearLayout.LayoutParams lastValueParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lastValueParams.setMargins(0, toDp(2), 0, 0);
        lastValue.setLayoutParams(lastValueParams);

        lastBlock.addView(lastValue);
        statsRow.addView(lastBlock);

        // Attempts block
        LinearLayout attemptBlock = new LinearLayout(this);
        attemptBlock.setOrientation(LinearLayout.VERTICAL);
        attemptBlock.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView attemptLabel = new TextView(this);

        if (language.equals("si")) attemptLabel.setText("උත්සාහයන්");
        else if (language.equals("ta")) attemptLabel.setText("முயற்சிகள்");
        else attemptLabel.setText("Attempts");

        attemptLabel.setTextColor(Color.parseColor("#777777"));
        attemptLabel.setTextSize(12);
        attemptBlock.addView(attemptLabel);

        TextView attemptValue = new TextView(this);
        attemptValue.setText(String.valueOf(attempts));
        attemptValue.setTextColor(Color.parseColor("#F57C00"));
        attemptValue.setTextSize(21);
        attemptValue.setTypeface(null, Typeface.BOLD);

        attemptBlock.addView(attemptValue);
        statsRow.addView(attemptBlock);

        content.addView(statsRow);

        // View All
        TextView viewAll = new TextView(this);

        if (language.equals("si")) viewAll.setText("සියල්ල බලන්න →");
        else if (language.equals("ta")) viewAll.setText("அனைத்தையும் பார்க்க →");
        else viewAll.setText("View All →");

        viewAll.setTextColor(Color.parseColor("#2E7D32"));
        viewAll.setTextSize(12);
        viewAll.setTypeface(null, Typeface.BOLD);
        viewAll.setGravity(Gravity.END);

        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        viewParams.setMargins(0, toDp(8), 0, 0);
        viewAll.setLayoutParams(viewParams);
        viewAll.setPadding(0, toDp(5), 0, toDp(2));

        // Only this link gets a click handler on the card, and the handler receives quizId and
        // title.
        viewAll.setOnClickListener(new QuizScoreClickListener(this, quizId, title));

        content.addView(viewAll);

        card.addView(content);

        // The card is added before the animation starts, so it animates from its laid-out
        // position.
        scoreContainer.addView(card);

        // Each card starts transparent and 12dp lower, then fades in and slides up into place over
        // 350 ms. Cards added in one pass therefore animate at about the same time.
        card.setAlpha(0f);
        card.setTranslationY(toDp(12));
        card.animate().alpha(1f).translationY(0f).setDuration(350).start();
    }

    public final int toDp(int dp) {
        // Multiplies by the screen density and casts to int, which truncates toward zero. At
        // density 2.75, toDp(14) is 38.5 and returns 38, and toDp(0) is 0 at any density.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
