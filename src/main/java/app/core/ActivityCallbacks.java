/*
 * Sends network replies, request errors, permission results, text-field icon state changes, IME
 * content commits and window-inset changes to the object held in context. onResponse() reads a
 * JSON reply and rebuilds the list of a category, notification, quiz or video screen, chosen by
 * kind. Every other callback casts context to one fixed type. An instance is therefore only usable
 * for the callbacks that match the object it was built with. Both fields are set once in the
 * constructor and never change.
 */
package app.core;

import callback.BarcodeCallback;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import app.handlers.CategoryItem;
import app.handlers.QrScanCallback;
import app.handlers.QuizItem;
import app.handlers.TextRecord;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.EndCompoundLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.veltelix.shiromidtsquiz.CategoryListActivity;
import com.veltelix.shiromidtsquiz.NotificationsActivity;
import com.veltelix.shiromidtsquiz.QRScannerActivity;
import com.veltelix.shiromidtsquiz.QuizDetailsActivity;
import com.veltelix.shiromidtsquiz.QuizListActivity;
import com.veltelix.shiromidtsquiz.VideoListActivity;

import java.util.ArrayList;

import insets.InsetsGroup;
import insets.InsetsHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves several callback interfaces. kind picks the branch inside onResponse(), and context must
 * be the type that the chosen method casts it to.
 */
public final class ActivityCallbacks implements components.StateChangeListener, network.SuccessListener, result.ResultCallback, network.ErrorListener, OnApplyWindowInsetsListener {

    /**
     * Only onResponse() reads this. 4 selects categories, 5 notifications, 8 quizzes, and any
     * other value videos.
     */
    public final int kind;
    /**
     * Kept by reference and never replaced. If its runtime type doesn't match the cast in the
     * method that is called, that method throws ClassCastException before doing anything else.
     */
    public final Object context;

    public ActivityCallbacks(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        // Shared by the category and quiz branches. videoIndex below is used only by the default
        // video branch.
        JSONArray array;
        int videoIndex = 0;
        final Object nativeObj = this.context;
        switch (this.kind) {
            case 4:
                final CategoryListActivity categoryListActivity = (CategoryListActivity) nativeObj;
                // This cast sits outside the try block, so a reply that is not a JSONObject throws
                // to the caller instead of being logged.
                JSONObject categoryResponse = (JSONObject) obj;
                try {
                    int categoryIndex = 0;
                    // If data is missing, getJSONArray throws before clear() runs, so the previous
                    // list stays as it was.
                    array = categoryResponse.getJSONArray("data");
                    // Clearing first makes each reply replace the list rather than add to it. If
                    // an item later fails to parse, the list holds only the items before it and
                    // the adapter is never notified.
                    categoryListActivity.categories.clear();
                    while (categoryIndex < array.length()) {
                        JSONObject categoryJson = array.getJSONObject(categoryIndex);
                        ArrayList categoryList = categoryListActivity.categories;
                        int categoryId = categoryJson.getInt("id");
                        // The value is thrown away, but getInt still throws when category_order is
                        // missing or not numeric, and that ends parsing of the whole reply.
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
                    // Notifies the adapter's observers once, after the whole list has been
                    // rebuilt. This is skipped whenever parsing throws.
                    categoryListActivity.adapter.mObservable.notifyChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                final NotificationsActivity notificationsActivity = (NotificationsActivity) nativeObj;
                JSONObject notificationResponse = (JSONObject) obj;
                try {
                    // getBoolean throws if status is missing. A false status leaves the existing
                    // cards on screen untouched.
                    if (notificationResponse.getBoolean("status")) {
                        JSONArray notifications = notificationResponse.getJSONArray("data");
                        // Old cards are removed before markNotificationsRead runs and the new
                        // cards are added, so the container shows only this reply.
                        notificationsActivity.notificationContainer.removeAllViews();
                        notificationsActivity.markNotificationsRead(notifications);
                        int notificationIndex = 0;
                        while (notificationIndex < notifications.length()) {
                            JSONObject notificationJson = notifications.getJSONObject(notificationIndex);
                            int current = notificationIndex;
                            // optString with empty defaults lets a notification that lacks title,
                            // message or created_at still produce a card. Only an array element
                            // that is not an object stops the loop.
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
                try {
                    int quizIndex = 0;
                    array = quizResponse.getJSONArray("data");
                    quizListActivity.quizItems.clear();
                    while (quizIndex < array.length()) {
                        JSONObject quizJson = array.getJSONObject(quizIndex);
                        ArrayList quizList = quizListActivity.quizItems;
                        int quizId = quizJson.getInt("id");
                        // quiz_order and pass_percentage must be present integers, but their
                        // values are discarded. Only time_limit is kept, as durationMinutes.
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
                    quizListActivity.quizAdapter.mObservable.notifyChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Every kind other than 4, 5 and 8 ends up here, so the default branch expects a
                // VideoListActivity.
                final VideoListActivity videoListActivity = (VideoListActivity) nativeObj;
                JSONObject videoResponse = (JSONObject) obj;
                try {
                    // Unlike the category and quiz branches, the video list is cleared and the
                    // adapter notified only when status is true.
                    if (videoResponse.getBoolean("status")) {
                        JSONArray videoArray = videoResponse.getJSONArray("data");
                        videoListActivity.videoList.clear();
                        while (videoIndex < videoArray.length()) {
                            JSONObject videoJson = videoArray.getJSONObject(videoIndex);
                            // id and video_order are checked with getInt and then discarded.
                            // youtube_video_id is required, while thumbnail, title and description
                            // fall back to empty strings.
                            videoJson.getInt("id");
                            videoJson.getInt("video_order");
                            String youtubeVideoId = videoJson.getString("youtube_video_id");
                            String thumbnail = videoJson.optString("thumbnail", "");
                            String videoTitle = videoJson.optString("title", "");
                            String videoDescription = videoJson.optString("description", "");
                            ArrayList videos = videoListActivity.videoList;
                            TextRecord textRecord = new TextRecord();
                            // The record is filled as key = video id, title = thumbnail, subtitle
                            // = video title and detail = description. Code that reads TextRecord
                            // depends on this mapping.
                            textRecord.key = youtubeVideoId;
                            textRecord.title = thumbnail;
                            textRecord.subtitle = videoTitle;
                            textRecord.detail = videoDescription;
                            videos.add(textRecord);
                            videoIndex++;
                        }
                        videoListActivity.videoAdapter.mObservable.notifyChanged();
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
        // The error is only printed. The user sees the same short toast whatever went wrong.
        final QuizDetailsActivity quizDetailsActivity = (QuizDetailsActivity) this.context;
        nativeErr.printStackTrace();
        Toast.makeText(quizDetailsActivity, "Connection error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStateChanged() {
        // On each state change, the end icon button gets the layout's long-click listener again,
        // along with the button's current content description.
        final EndCompoundLayout iconLayout = (EndCompoundLayout) this.context;
        CheckableImageButton passwordToggleButton = iconLayout.endIconView;
        textfield.IconHelper.setIconOnLongClickListener(passwordToggleButton, iconLayout.endIconOnLongClickListener, passwordToggleButton.getContentDescription());
    }

    @Override
    public final void onResult(Object obj) {
        final QRScannerActivity qrScannerActivity = (QRScannerActivity) this.context;
        // obj must be a Boolean. Unboxing a null throws NullPointerException.
        boolean nativeObj = (Boolean) obj;
        if (nativeObj) {
            qrScannerActivity.checkingCode = false;
            DecoratedBarcodeView decoratedView = qrScannerActivity.barcodeView;
            // The scan callback wraps the activity and is then wrapped by a BarcodeCallback tied
            // to the decorated view. That outer callback is the one the inner barcode view
            // receives.
            QrScanCallback scanCallback = new QrScanCallback(qrScannerActivity, 1);
            BarcodeView barcodeView = decoratedView.barcodeView;
            BarcodeCallback decodeCallback = new BarcodeCallback(decoratedView, scanCallback, 7);
            // Both fields are assigned before startDecoderThread() is called.
            barcodeView.decodeMode = 3;
            barcodeView.callback = decodeCallback;
            barcodeView.startDecoderThread();
        } else {
            // A false result ends the screen: the toast is shown and then the activity is
            // finished.
            Toast.makeText(qrScannerActivity, "Camera permission is required to scan QR code.", Toast.LENGTH_LONG).show();
            qrScannerActivity.finish();
        }
    }

    /**
     * Turns content committed by an IME into a receive-content call. It returns false when the
     * permission request fails or when ViewCompat.performReceiveContent returns a non-null value.
     */
    public final boolean performCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        // This is reassigned to a copy, never written in place, so this method never adds keys to
        // the caller's Bundle.
        Bundle bundle2 = bundle;
        AppCompatEditText view = (AppCompatEditText) this.context;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above, with the read-permission flag set, permission is requested before
        // the content URI is used. If the request throws, the method returns false without calling
        // the view.
        if (sdkInt >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfoCompat.InputContentInfoCompatApi25Impl) contentInfo.mImpl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform InputContentInfo is stored in the extras under a fixed key, so the
            // receiving view can find it in the ContentInfoCompat extras.
            Parcelable parcelable = (Parcelable) ((InputContentInfoCompat.InputContentInfoCompatApi25Impl) contentInfo.mImpl).getInputContentInfo();
            if (bundle2 == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle2);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat.InputContentInfoCompatApi25Impl impl = (InputContentInfoCompat.InputContentInfoCompatApi25Impl) contentInfo.mImpl;
        // Builds a clip with one item from the content's description and its content URI.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.BuilderCompat builder;
        // API 31 and above use the platform-backed builder. Below that, the compat builder's clip
        // and source fields are set directly. Both paths then get the same link URI and extras.
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoCompat.BuilderCompatImpl compatBuilder = new ContentInfoCompat.BuilderCompatImpl();
            builder = compatBuilder;
            compatBuilder.mClip = clipData;
            compatBuilder.mSource = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle2);
        // Success is reported only when ViewCompat.performReceiveContent returns null.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsHolder insetsHolder = (InsetsHolder) this.context;
        ArrayList groups = insetsHolder.groups;
        WindowInsetsCompat.Impl impl = insets.mImpl;
        // For each side, takes the larger of the two type masks' values. The same is done for
        // insets that ignore visibility.
        Insets newInsets = Insets.max(impl.getInsets(519), impl.getInsets(64));
        Insets newOtherInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // The holder's stored insets are replaced only when either value differs. Repeated
        // dispatches of identical insets leave the holder unchanged.
        if (!newInsets.equals(insetsHolder.insets) || !newOtherInsets.equals(insetsHolder.insetsIgnoringVisibility)) {
            insetsHolder.insets = newInsets;
            insetsHolder.insetsIgnoringVisibility = newOtherInsets;
            for (int i = groups.size() - 1; i >= 0; i--) {
                ArrayList items = ((InsetsGroup) groups.get(i)).items;
                for (int j = items.size() - 1; j >= 0; j--) {
                    throw errors.ItemErrors.unexpectedItem(items, j);
                }
            }
        }
        // The incoming insets are returned unchanged, so this listener consumes none of them.
        return insets;
    }
}
