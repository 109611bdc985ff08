/*
 * Routes each home screen button to its destination according to kind, which is fixed when the
 * listener is created. Notifications, profile and the default scores entry mark their navigation
 * item before starting their activity. Kinds 2 to 7 start an activity without touching the
 * selection, and kind 8 only marks "home" and starts nothing.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.CategoryListActivity;
import com.veltelix.shiromidtsquiz.ContactUsActivity;
import com.veltelix.shiromidtsquiz.HomeActivity;
import com.veltelix.shiromidtsquiz.LocationActivity;
import com.veltelix.shiromidtsquiz.NotificationsActivity;
import com.veltelix.shiromidtsquiz.ProfileActivity;
import com.veltelix.shiromidtsquiz.QuizListActivity;
import com.veltelix.shiromidtsquiz.QuizScoresActivity;
import com.veltelix.shiromidtsquiz.SettingsActivity;
import com.veltelix.shiromidtsquiz.VideoListActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Only kinds 0 to 8 are handled explicitly; any other value opens the quiz scores screen.
     */
    public final int kind;
    public final HomeActivity homeActivity;

    public HomeMenuClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.homeActivity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final HomeActivity homeActivity = this.homeActivity;
        switch (this.kind) {
            case 0:
                // The selection is marked before the new activity starts, using the same key
                // strings as cases 1, 8 and the default.
                homeActivity.updateNavSelection("notifications");
                homeActivity.startActivity(new Intent(homeActivity, NotificationsActivity.class));
                return;
            case 1:
                homeActivity.updateNavSelection("profile");
                homeActivity.startActivity(new Intent(homeActivity, ProfileActivity.class));
                return;
            case 2:
                homeActivity.startActivity(new Intent(homeActivity, CategoryListActivity.class));
                return;
            case 3:
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                return;
            case 4:
                homeActivity.startActivity(new Intent(homeActivity, QuizListActivity.class));
                return;
            case 5:
                homeActivity.startActivity(new Intent(homeActivity, VideoListActivity.class));
                return;
            case 6:
                homeActivity.startActivity(new Intent(homeActivity, ContactUsActivity.class));
                return;
            case 7:
                homeActivity.startActivity(new Intent(homeActivity, LocationActivity.class));
                return;
            case 8:
                // Home is the current screen, so only the selection changes and no intent is sent.
                homeActivity.updateNavSelection("home");
                return;
            default:
                // The default doubles as the scores entry, so a new kind must get its own case or
                // it will open scores.
                homeActivity.updateNavSelection("scores");
                homeActivity.startActivity(new Intent(homeActivity, QuizScoresActivity.class));
                return;
        }
    }
}
