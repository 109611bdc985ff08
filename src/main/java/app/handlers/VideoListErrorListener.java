/*
 * Handles network errors by a mode fixed at construction. Mode 0 logs the error under the
 * ACTIVITY_LOG tag, and any other mode prints its stack trace. Neither mode shows anything to the
 * user or retries the request.
 */
package app.handlers;

import android.util.Log;

import com.veltelix.shiromidtsquiz.VideoListActivity;

public final class VideoListErrorListener implements network.ErrorListener {

    public final int mode;

    public VideoListErrorListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(network.RequestError error) {
        switch (this.mode) {
            case 0: {
                Log.e("ACTIVITY_LOG", "Failed to save Google videos activity", error);
                return;
            }
            default: {
                error.printStackTrace();
                return;
            }
        }
    }
}
