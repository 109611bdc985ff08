/*
 * Dispatches the settings screen's clicks by a mode fixed at construction. The language choice
 * itself is handled by the dialog listener created in the picker branch.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.AboutApplicationActivity;
import com.veltelix.shiromidtsquiz.SettingsActivity;
import dialogs.DialogClickListener;

// mode 0 closes the screen, mode 1 shows the language picker, any other mode opens the about screen
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity_ref;

    public SettingsClickListener(SettingsActivity activity_arg, int mode_arg) {
        this.mode = mode_arg;
        this.activity_ref = activity_arg;
    }

    @Override
    public final void onClick(View view) {
        final SettingsActivity activity = this.activity_ref;
        switch (this.mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // The order matters: the dialog reports the tapped position, so position 0 is
                // Sinhala, 1 is English and 2 is Tamil.
                String[] languages = {"🇱🇰 Sinhala", "🇬🇧 English", "🇮🇳 Tamil"};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Select Language");
                DialogClickListener listener = new DialogClickListener(1, activity);
                // Tapping an item passes its position to this listener and closes the list dialog.
                builder.setItems(languages, listener);
                builder.create().show();
                return;
            }
            default: {
                // The about screen opens on top of settings, so pressing back returns here.
                activity.startActivity(new Intent(activity, AboutApplicationActivity.class));
                return;
            }
        }
    }
}
