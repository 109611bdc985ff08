/*
 * One click listener serves several screens' buttons and picks its action from the kind given at
 * construction. Every kind except 8 closes the target screen. Kind 8 reads the location screen's
 * map.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import base.ActivityTarget;

import com.veltelix.shiromidtsquiz.LocationActivity;

import org.osmdroid.views.overlay.Marker;

/**
 * The screens' back buttons: every kind finishes its screen, except kind 8 (LocationActivity's
 * btnGoogleMaps), which opens the marker's place in a maps app.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityTarget activity;

    public BackClickListener(int kind, ActivityTarget activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8: {
                // The cast holds only when kind 8 is built with a LocationActivity; any other
                // target throws ClassCastException.
                LocationActivity locationActivity = (LocationActivity) this.activity;
                // Only the first Marker among the overlays is used. With no marker the click does
                // nothing.
                for (Object overlay : locationActivity.mapView.getOverlays()) {
                    if (overlay instanceof Marker) {
                        Marker marker = (Marker) overlay;
                        String point = marker.position.latitude + "," + marker.position.longitude;
                        // The query repeats the point and puts the encoded title in parentheses as
                        // the label, so a space in the title becomes %20.
                        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(marker.title) + ")");
                        locationActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return;
                    }
                }
                return;
            }
            default:
                this.activity.finish();
                return;
        }
    }
}
