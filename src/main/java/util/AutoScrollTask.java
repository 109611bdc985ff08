/*
 * Works as a self-rescheduling timer on the home screen's handler, advancing the banner pager by
 * one page each time it runs.
 */
package util;

import com.veltelix.shiromidtsquiz.HomeActivity;

/**
 * Moves the home banner pager one page on, back to the first page after the last, and posts itself
 * again on the activity's handler. HomeActivity posts it in onResume and removes it in onPause.
 */
public final class AutoScrollTask implements Runnable {
    public final HomeActivity activity;

    public AutoScrollTask(int kind, HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        // With four banners the pages go 0, 1, 2, 3, and then 3 + 1 = 4 wraps to 0. Using >= also
        // wraps an index already past the end.
        int next = activity.bannerPager.getCurrentItem() + 1;
        if (next >= activity.bannerImages.length) {
            next = 0;
        }
        activity.bannerPager.setCurrentItem(next);
        // Same 3000 ms step as the first advance posted in onResume.
        activity.handler.postDelayed(this, 3000);
    }
}
