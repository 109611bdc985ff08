package app.core;

import callback.BarcodeCallback;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.handlers.CategoryItem;
import app.handlers.QrScanCallback;
import app.handlers.QuizItem;
import app.handlers.TextRecord;

import b6.a0_2;

import com.google.android.material.internal.CheckableImageButton;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.veltelix.shiromidtsquiz.CategoryListActivity;
import com.veltelix.shiromidtsquiz.NotificationsActivity;
import com.veltelix.shiromidtsquiz.QRScannerActivity;
import com.veltelix.shiromidtsquiz.QuizDetailsActivity;
import com.veltelix.shiromidtsquiz.QuizListActivity;
import com.veltelix.shiromidtsquiz.VideoListActivity;

import java.util.ArrayList;

import m0.m0_2;
import m0.r1_2;
import m0.v1_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves several callback interfaces. kind picks the branch inside a(), and context must
 * be the type that the chosen method casts it to.
 */
public final class ActivityCallbacks implements s5.a_2, network.SuccessListener, result.ResultCallback, network.ErrorListener, m0.o_2 {

    public final int kind;
    public final Object context;

    public ActivityCallbacks(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray array;
        int videoIndex = 0;
        final Object nativeObj = this.context;
        // Only kinds 4, 5 and 8 have their own branch. Every other kind is parsed as a video list
        // response.
        switch (this.kind) {
            case 4:
                final CategoryListActivity categoryListActivity = (CategoryListActivity) nativeObj;
                JSONObject categoryResponse = (JSONObject) obj;
                int categoryMarker = CategoryListActivity.zero;
                try {
                    int categoryIndex = 0;
                    array = categoryResponse.getJSONArray("data");
                    // The list is cleared before parsing. If an exception is thrown partway, only
                    // the items parsed so far remain and the adapter refresh below is skipped.
                    categoryListActivity.categories.clear();
                    while (categoryIndex < array.length()) {
                        JSONObject categoryJson = array.getJSONObject(categoryIndex);
                        ArrayList categoryList = categoryListActivity.categories;
                        int categoryId = categoryJson.getInt("id");
                        // The value is not stored. It is read so that a missing or non-integer
                        // category_order throws and ends the parse.
                        categoryJson.getInt("category_order");
                        String categoryImage = categoryJson.getString("image");
                        String categoryTitle = categoryJson.getString("title");
                        String categoryDescription = categoryJson.getString("description");
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.id = categoryId;
                        categoryItem.imageUrl = categoryImage;
                        categoryItem.title = categoryTitle;
                        categoryItem.description = categoryDescription;
                        categoryList.add(categoryItem);
                        categoryIndex++;
                    }
                    // The adapter is refreshed only after the whole list has been rebuilt.
                    categoryListActivity.adapter.a.b();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                final NotificationsActivity notificationsActivity = (NotificationsActivity) nativeObj;
                JSONObject notificationResponse = (JSONObject) obj;
                int notificationMarker = NotificationsActivity.DEFAULT_VALUE;
                try {
                    // When status is false, the existing cards are left as they are.
                    if (notificationResponse.getBoolean("status")) {
                        JSONArray notifications = notificationResponse.getJSONArray("data");
                        // Old cards are removed before new ones are added, so repeated responses
                        // do not stack. The full array is marked read before any card is drawn.
                        notificationsActivity.notificationContainer.removeAllViews();
                        notificationsActivity.markNotificationsRead(notifications);
                        int notificationIndex = 0;
                        while (notificationIndex < notifications.length()) {
                            JSONObject notificationJson = notifications.getJSONObject(notificationIndex);
                            int current = notificationIndex;
                            // optString with "" means a missing field gives an empty text instead
                            // of throwing.
                            notificationsActivity.addNotificationCard(notificationJson.optString("title", ""), notificationJson.optString("message", ""), notificationJson.optString("created_at", ""));
                            notificationIndex = current + 1;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                final QuizListActivity quizListActivity = (QuizListActivity) nativeObj;
                JSONObject quizResponse = (JSONObject) obj;
                int quizMarker = QuizListActivity.DEFAULT_CODE;
                try {
                    int quizIndex = 0;
                    array = quizResponse.getJSONArray("data");
                    quizListActivity.quizItems.clear();
                    while (quizIndex < array.length()) {
                        JSONObject quizJson = array.getJSONObject(quizIndex);
                        ArrayList quizList = quizListActivity.quizItems;
                        int quizId = quizJson.getInt("id");
                        // quiz_order and pass_percentage are read only so that a missing value
                        // throws. time_limit is stored as durationMinutes.
                        quizJson.getInt("quiz_order");
                        int timeLimit = quizJson.getInt("time_limit");
                        quizJson.getInt("pass_percentage");
                        String quizImage = quizJson.getString("image");
                        String quizTitle = quizJson.getString("title");
                        String quizDescription = quizJson.getString("description");
                        QuizItem quizItem = new QuizItem();
                        quizItem.id = quizId;
                        quizItem.durationMinutes = timeLimit;
                        quizItem.thumbnailUrl = quizImage;
                        quizItem.title = quizTitle;
                        quizItem.description = quizDescription;
                        quizList.add(quizItem);
                        quizIndex++;
                    }
                    quizListActivity.quizAdapter.a.b();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                final VideoListActivity videoListActivity = (VideoListActivity) nativeObj;
                JSONObject videoResponse = (JSONObject) obj;
                int videoMarker = VideoListActivity.DEFAULT_VALUE;
                try {
                    // When status is false, both videoList and the adapter are left untouched.
                    if (videoResponse.getBoolean("status")) {
                        JSONArray videoArray = videoResponse.getJSONArray("data");
                        videoListActivity.videoList.clear();
                        while (videoIndex < videoArray.length()) {
                            JSONObject videoJson = videoArray.getJSONObject(videoIndex);
                            videoJson.getInt("id");
                            videoJson.getInt("video_order");
                            // Only youtube_video_id is required. A missing thumbnail, title or
                            // description becomes "".
                            String youtubeVideoId = videoJson.getString("youtube_video_id");
                            String thumbnail = videoJson.optString("thumbnail", "");
                            String videoTitle = videoJson.optString("title", "");
                            String videoDescription = videoJson.optString("description", "");
                            ArrayList videos = videoListActivity.videoList;
                            TextRecord textRecord = new TextRecord();
                            textRecord.key = youtubeVideoId;
                            // The TextRecord fields are filled in order: title holds the thumbnail
                            // URL, subtitle the video title and detail the description. Readers
                            // must use the same mapping.
                            textRecord.title = thumbnail;
                            textRecord.subtitle = videoTitle;
                            textRecord.detail = videoDescription;
                            videos.add(textRecord);
                            videoIndex++;
                        }
                        videoListActivity.videoAdapter.a.b();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(network.RequestError nativeErr) {
        final QuizDetailsActivity quizDetailsActivity = (QuizDetailsActivity) this.context;
        int detailsMarker = QuizDetailsActivity.DEFAULT_CODE;
        nativeErr.printStackTrace();
        // A failed request is logged and shows a short toast. The screen is otherwise left as it
        // was.
        Toast.makeText(quizDetailsActivity, "Connection error", 0).show();
    }

    @Override
    public final void c() {
        final a0_2 iconLayout = (a0_2) this.context;
        CheckableImageButton passwordToggleButton = iconLayout.e;
        r8.e_2.B(passwordToggleButton, iconLayout.j, passwordToggleButton.getContentDescription());
    }

    @Override
    public final void onResult(Object obj) {
        final QRScannerActivity qrScannerActivity = (QRScannerActivity) this.context;
        // obj is the permission result. true starts decoding, and false shows a long toast and
        // closes the scanner.
        boolean nativeObj = ((Boolean) obj).booleanValue();
        int scannerMarker = QRScannerActivity.DEFAULT_CODE;
        if (nativeObj) {
            qrScannerActivity.torchOn = false;
            DecoratedBarcodeView decoratedView = qrScannerActivity.barcodeView;
            QrScanCallback scanCallback = new QrScanCallback(qrScannerActivity, 1);
            BarcodeView barcodeView = decoratedView.b;
            BarcodeCallback decodeCallback = new BarcodeCallback(decoratedView, scanCallback, 7);
            // Both fields are assigned before h() is called.
            barcodeView.B = 3;
            barcodeView.C = decodeCallback;
            barcodeView.h();
        } else {
            Toast.makeText(qrScannerActivity, "Camera permission is required to scan QR code.", 1).show();
            qrScannerActivity.finish();
        }
    }

    /**
     * Turns content committed by an IME into a receive-content call. It returns false when the
     * permission request fails or when m0_2.i returns a non-null value.
     */
    public final boolean performCommitContent(c4.i_2 contentInfo, int flags, Bundle bundle) {
        Bundle bundle2 = bundle;
        k.w_2 view = (k.w_2) this.context;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for read permission on the content. From API 25 on, the permission must
        // be requested before the content is used.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((o0.g) contentInfo.c).e();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((o0.g) contentInfo.c).c();
            // The caller's bundle is copied, never changed. A null bundle gets a fresh one.
            if (bundle2 == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle2);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        o0.g impl = (o0.g) contentInfo.c;
        ClipData clipData = new ClipData(impl.a(), new ClipData.Item(impl.d()));
        m0.c_2 builder;
        // Both builder paths set the same clip and the same source value 2, so the result does not
        // depend on API level.
        if (sdkInt >= 31) {
            builder = new p2.c_2(clipData, 2);
        } else {
            m0.d_2 compatBuilder = new m0.d_2();
            builder = compatBuilder;
            compatBuilder.c = clipData;
            compatBuilder.d = 2;
        }
        builder.q(impl.f());
        builder.setExtras(bundle2);
        // Success is reported only when m0_2.i returns null.
        return m0_2.i(view, builder.build()) == null;
    }

    @Override
    public final v1_2 s(View view, v1_2 insets) {
        p0.d_2 insetsHolder = (p0.d_2) this.context;
        ArrayList groups = insetsHolder.b;
        r1_2 impl = insets.a;
        e0.c_2 newInsets = e0.c_2.b(impl.h(519), impl.h(64));
        e0.c_2 newOtherInsets = e0.c_2.b(impl.i(519), impl.i(64));
        // Groups are visited only when either inset pair differs from the cached one. The cache is
        // updated before the loop runs.
        if (!newInsets.equals(insetsHolder.c) || !newOtherInsets.equals(insetsHolder.d)) {
            insetsHolder.c = newInsets;
            insetsHolder.d = newOtherInsets;
            // Groups and their items are walked from the last index down.
            for (int i = groups.size() - 1; i >= 0; i--) {
                ArrayList items = ((p0.a_2) groups.get(i)).a;
                for (int j = items.size() - 1; j >= 0; j--) {
                    throw a3.m_2.f(items, j);
                }
            }
        }
        return insets;
    }
}
