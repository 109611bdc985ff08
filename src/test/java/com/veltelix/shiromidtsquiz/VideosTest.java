/*
 * Robolectric tests of the video list and player screens against the local API server started in
 * setUp. loadedList waits until the server's three rows are bound, so tests can click rows and
 * edit videoList. The player tests idle the main looper and then read the player view's fields:
 * its loaded id, its playing flag and where its surface sits after fullscreen taps. They also
 * check that the screen finishes when no video id is given.
 */
package com.veltelix.shiromidtsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.handlers.TextRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Three rows is what the server returns here; waiting on the third row's thumbnail means the
     * list has been bound through its last row.
     */
    private static VideoListActivity loadedList() {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        Backend.await(() -> list.recyclerView.getChildCount() == 3
                && LessonsTest.fetched(list.recyclerView.getChildAt(2).findViewById(R.id.imgThumbnail)));
        return list;
    }

    /**
     * Fixed title and description, which the first player test reads back from the screen.
     */
    private static Intent player(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", id)
                .putExtra("video_title", "Parallel parking").putExtra("video_description", "Step by step");
    }

    @Test
    public void videoRowsAndPlayButtonsOpenThePlayerAndTheVisitIsLogged() {
        // commit() writes at once, so the login is in place when the list screen is built and logs
        // the visit for user 101.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN", 0).edit()
                .putBoolean("is_logged_in", true).putString("user_id", "101").commit();
        VideoListActivity list = loadedList();
        // The visit log comes from a network reply, so it is awaited apart from the rows.
        Backend.await(() -> !ShadowLog.getLogsForTag("ACTIVITY_LOG").isEmpty());

        View row = list.recyclerView.getChildAt(1);
        assertEquals("Videos", list.titleText.getText().toString());
        assertEquals("Turning at a junction", ((TextView) row.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals("Google videos activity saved: {\"status\":true,\"message\":\"Activity saved\"}",
                ShadowLog.getLogsForTag("ACTIVITY_LOG").get(0).msg);

        // Clicking a row hands that video's id, title and description to the player.
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bT7nW4qZs9E", opened.getStringExtra("video_id"));
        assertEquals("Turning at a junction", opened.getStringExtra("video_title"));
        assertEquals("Mirrors, signal, position", opened.getStringExtra("video_description"));

        // The play button on a row also opens the player, here with the first row's id.
        list.recyclerView.getChildAt(0).findViewById(R.id.btnPlay).performClick();
        assertEquals("Xk3pR8vLm2Q", shadowOf(list).getNextStartedActivity().getStringExtra("video_id"));

        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aVideoWithoutIdIsNotPlayed() {
        VideoListActivity list = loadedList();
        ((TextRecord) list.videoList.get(0)).key = " ";

        // A blank key counts as no id; the click reads the record when it happens, so changing it
        // after loading is enough.
        list.recyclerView.getChildAt(0).performClick();

        assertEquals("Video is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void playerLoadsWhenResumedAndFullscreenTakesThePlayerSurface() {
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, player("Lr5yH2cJd8U"))
                .setup().get();
        // Runs the work the screen posted to the main thread during setup before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Parallel parking", screen.titleText.getText().toString());
        assertEquals("Step by step", screen.descriptionText.getText().toString());
        assertFalse(screen.playerView.enableAutomaticInitialization);
        assertEquals("Lr5yH2cJd8U", screen.playerView.player.videoId);
        // Once resumed with an id, the player both loads the video and plays it.
        assertTrue(screen.playerView.player.playing);

        View normal = screen.findViewById(R.id.normalVideoLayout);
        // The first tap moves the player surface into fullscreenContainer and hides the normal
        // layout; the second tap puts it back and empties the container.
        screen.playerView.tapFullscreen();
        assertSame(screen.fullscreenContainer, screen.playerView.surface.getParent());
        assertEquals(View.VISIBLE, screen.fullscreenContainer.getVisibility());
        assertEquals(View.GONE, normal.getVisibility());

        screen.playerView.tapFullscreen();
        assertSame(screen.playerView, screen.playerView.surface.getParent());
        assertEquals(0, screen.fullscreenContainer.getChildCount());
        assertEquals(View.GONE, screen.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, normal.getVisibility());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playerReadyBeforeResumeOnlyCuesAndAMissingIdClosesTheScreen() {
        // Created and started but not resumed: the player gets the id but must not start playing.
        ActivityController<VideoPlayerActivity> screen =
                Robolectric.buildActivity(VideoPlayerActivity.class, player("Lr5yH2cJd8U")).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lr5yH2cJd8U", screen.get().playerView.player.videoId);
        assertFalse(screen.get().playerView.player.playing);

        // Without a video_id extra, the screen shows the toast and finishes during setup.
        VideoPlayerActivity missing = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals("Video is not available", ShadowToast.getTextOfLatestToast());
    }
}
