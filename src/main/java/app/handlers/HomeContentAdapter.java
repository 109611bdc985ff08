/*
 * Drives five kinds of list through one adapter, chosen by viewType. 0 binds drawable ids from an
 * int array as banners, 1 categories, 2 lessons, 3 quizzes and any other value videos, the last
 * four from an ArrayList of their own record type. The untyped items and context fields must be
 * set before the list asks for counts or rows, and their runtime types must match viewType,
 * because the branches cast them, the context to a specific activity. Category, lesson, quiz and
 * video rows get click listeners carrying the adapter, the record and an action number, and
 * playVideo serves the video layout by opening the player for a chosen id.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.veltelix.shiromidtsquiz.CategoryListActivity;
import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.LessonListActivity;
import com.veltelix.shiromidtsquiz.QuizListActivity;
import com.veltelix.shiromidtsquiz.R;
import com.veltelix.shiromidtsquiz.VideoListActivity;
import com.veltelix.shiromidtsquiz.VideoPlayerActivity;

import imaging.ScaleMode;
import imaging.ThumbnailTransform;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import base.ActivityTarget;

public final class HomeContentAdapter extends ItemAdapter {
    public ActivityTarget context;
    public final int viewType;

    /**
     * An int[] of drawable resource ids when viewType is 0, otherwise an ArrayList whose element
     * type depends on viewType; a null value throws on the first count.
     */
    public Object items;

    public HomeContentAdapter(int viewType) {
        this.viewType = viewType;
    }
    @Override
    public final int itemCount() {
        // Cases 1 to 3 and the default count the same way; only the banner case reads an array
        // length.
        switch (this.viewType) {
            case 0:
                return ((int[]) this.items).length;
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }
    @Override
    public final void bindHolder(ItemViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                BannerViewHolder vh = (BannerViewHolder) holder;
                // Each banner is a local drawable resource, so no image loading library is
                // involved.
                vh.bannerImage.setImageResource(((int[]) items)[position]);
                return;
            }
            case 1: {
                LessonViewHolder vh = (LessonViewHolder) holder;
                CategoryItem lesson = (CategoryItem) ((ArrayList) this.items).get(position);
                vh.title.setText(lesson.title);
                vh.subtitle.setText(lesson.description);
                // Glide loads the category image into the thumbnail, showing the launcher
                // background while loading and if the load fails.
                com.bumptech.glide.Glide.with((CategoryListActivity) context).load(lesson.imageUrl).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_launcher_background).into(vh.thumbnail);
                // The third argument tells row kinds apart for the shared NavigationClickListener:
                // 0 here, 1 for lessons and 2 for quizzes.
                vh.itemView.setOnClickListener(new NavigationClickListener(this, lesson, 0));
                return;
            }
            case 2: {
                CardViewHolder vh = (CardViewHolder) holder;
                CardView card = vh.card;
                TextView title = vh.title;
                IndexedRecord lessonRecord = (IndexedRecord) ((ArrayList) this.items).get(position);
                Context lessonList = (LessonListActivity) context;
                // Completion is read per row from the APP_SETTINGS preferences under "lesson_"
                // plus the record's index, for example index 3 reads key "lesson_3"; an absent key
                // counts as false.
                SharedPreferences prefs = lessonList.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
                if (prefs.getBoolean("lesson_" + lessonRecord.index, false)) {
                    // Both branches paint the card opaque white (-1 as an ARGB int); only the
                    // title colour differs, green when the flag is set and black otherwise.
                    card.setCardBackgroundColor(-1);
                    title.setTextColor(Color.parseColor("#2E7D32"));
                } else {
                    card.setCardBackgroundColor(-1);
                    title.setTextColor(Color.parseColor("#000000"));
                }
                title.setText(lessonRecord.subtitle);
                // For lessons the record's title field is the icon source and its subtitle the
                // visible text.
                com.bumptech.glide.Glide.with(lessonList).load(lessonRecord.title).into(vh.icon);
                vh.itemView.setOnClickListener(new NavigationClickListener(this, lessonRecord, 1));
                return;
            }
            case 3: {
                QuizViewHolder vh = (QuizViewHolder) holder;
                QuizItem quiz = (QuizItem) ((ArrayList) this.items).get(position);
                vh.title.setText(quiz.title);
                vh.subtitle.setText(quiz.description);
                // Duration is shown as whole minutes after a stopwatch symbol, for example 20
                // gives "⏱ 20 Minutes".
                vh.status.setText("⏱ " + quiz.durationMinutes + " Minutes");
                com.bumptech.glide.Glide.with((QuizListActivity) context).load(quiz.thumbnailUrl).placeholder(R.drawable.ic_launcher_background).into(vh.thumbnail);
                vh.itemView.setOnClickListener(new NavigationClickListener(this, quiz, 2));
                return;
            }
            default: {
                LinearViewHolder holder2 = (LinearViewHolder) holder;
                TextRecord record = (TextRecord) ((ArrayList) this.items).get(position);
                TextView videoTitle = holder2.title;
                ImageView thumbnail = holder2.icon;
                videoTitle.setText(record.subtitle);
                holder2.subtitle.setText(record.detail);
                // For videos, title holds the thumbnail URL, subtitle the shown title and detail
                // the description.
                String thumbnailUrl = record.title;
                if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                    com.bumptech.glide.RequestBuilder loadVideoThumb = com.bumptech.glide.Glide.with((VideoListActivity) context).load(thumbnailUrl).placeholder(R.drawable.banner_1).error(R.drawable.banner_1);
                    // banner_1 is shown while loading and on failure, and is set directly when the
                    // URL is null or empty.
                    loadVideoThumb.transform(ScaleMode.THUMBNAIL_FIT, new ThumbnailTransform()).into(thumbnail);
                } else {
                    thumbnail.setImageResource(R.drawable.banner_1);
                }
                // The play button and the rest of the row get separate listeners for the same
                // record, told apart by action 0 and 1.
                holder2.container.setOnClickListener(new ItemClickListener(this, record, 0));
                holder2.itemView.setOnClickListener(new ItemClickListener(this, record, 1));
                return;
            }
        }
    }
    @Override
    public final ItemViewHolder createHolder(ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                // Each branch inflates from the activity expected for its viewType, so a
                // mismatched context fails with a ClassCastException here.
                View v = LayoutInflater.from((HomeActivity) context).inflate(R.layout.item_banner, parent, false);
                BannerViewHolder vh = new BannerViewHolder(v);
                vh.bannerImage = v.findViewById(R.id.imgBanner);
                return vh;
            }
            case 1: {
                View v = LayoutInflater.from((CategoryListActivity) context).inflate(R.layout.item_category, parent, false);
                LessonViewHolder vh = new LessonViewHolder(v);
                vh.thumbnail = v.findViewById(R.id.imgCategory);
                vh.title = v.findViewById(R.id.txtCategoryTitle);
                vh.subtitle = v.findViewById(R.id.txtCategoryDescription);
                CardView cardView = v.findViewById(R.id.cardCategory);
                return vh;
            }
            case 2: {
                View v = LayoutInflater.from((LessonListActivity) context).inflate(R.layout.item_lesson, parent, false);
                CardViewHolder vh = new CardViewHolder(v);
                vh.icon = v.findViewById(R.id.imgLesson);
                vh.title = v.findViewById(R.id.txtTitle);
                vh.card = v.findViewById(R.id.cardLesson);
                return vh;
            }
            case 3: {
                View v = LayoutInflater.from((QuizListActivity) context).inflate(R.layout.item_quiz, parent, false);
                QuizViewHolder vh = new QuizViewHolder(v);
                vh.thumbnail = v.findViewById(R.id.imgQuiz);
                vh.title = v.findViewById(R.id.txtQuizTitle);
                vh.subtitle = v.findViewById(R.id.txtQuizDescription);
                vh.status = v.findViewById(R.id.txtQuizTime);
                CardView cardView2 = v.findViewById(R.id.cardQuiz);
                return vh;
            }
            default: {
                View v = LayoutInflater.from((VideoListActivity) context).inflate(R.layout.item_video, parent, false);
                LinearViewHolder holder = new LinearViewHolder(v);
                holder.icon = v.findViewById(R.id.imgThumbnail);
                holder.container = v.findViewById(R.id.btnPlay);
                holder.title = v.findViewById(R.id.txtVideoTitle);
                holder.subtitle = v.findViewById(R.id.txtVideoDescription);
                return holder;
            }
        }
    }
    /**
     * Opens the video player for videoId, adding title and description when the id matches a
     * loaded record's key. Needs the video layout: items must hold TextRecords and context must be
     * a VideoListActivity.
     */
    public void playVideo(String videoId) {
        VideoListActivity activity = (VideoListActivity) this.context;
        // A null, empty or blank id stops with a message, so this method does not start the player
        // without an id.
        if (videoId == null || videoId.trim().isEmpty()) {
            Toast.makeText(activity, "Video is not available", Toast.LENGTH_SHORT).show();
            return;
        }
        TextRecord selectedVideo = null;
        // Linear scan; the first record whose key equals videoId wins, so a later duplicate key is
        // not used.
        for (Object entry : (ArrayList) items) {
            TextRecord video = (TextRecord) entry;
            if (videoId.equals(video.key)) {
                selectedVideo = video;
                break;
            }
        }
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("video_id", videoId);
        // An id absent from the list still opens the player, carrying only the video_id extra.
        if (selectedVideo != null) {
            intent.putExtra("video_title", selectedVideo.subtitle);
            intent.putExtra("video_description", selectedVideo.detail);
        }
        activity.startActivity(intent);
    }
}
