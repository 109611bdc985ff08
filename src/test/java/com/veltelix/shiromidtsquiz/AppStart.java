/*
 * Starts the application under Robolectric the way a launcher would and prints the text of its
 * first screen. It checks nothing beyond the activity starting. The local ApiServer runs only for
 * the length of the test.
 */
package com.veltelix.shiromidtsquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Starts the app as its host does: the backend stand-in on this machine, then the activity that the
 * manifest's launch intent names, printing the texts its first screen shows. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // The api.base property points the app's requests at the local server, so it must be set
        // before the activity is built.
        System.setProperty("api.base", server.base());
        try {
            // The launcher query is limited to this package and the first match is used; with no
            // launcher activity, get(0) throws.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0).get(0);
            // asSubclass fails at once if the manifest names a class that is not an Activity.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and visible, so its views
            // are laid out before printing.
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            System.out.println("Started " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            // The server stops even when startup throws, so a failed start leaves no server
            // running.
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView, buttons included. A view
     * that is not VISIBLE is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
