/*
 * Turns a tap in the settings screen's language list into a stored code and a rebuilt screen. The
 * kind passed to the constructor is not kept.
 */
package dialogs;

import android.content.DialogInterface;

import com.veltelix.shiromidtsquiz.SettingsActivity;

/**
 * The language dialog's choice: item 0 is "si", 1 is "en" and 2 is "ta", in the order of the
 * labels. The code is stored under "language" in APP_SETTINGS and the screen is rebuilt in it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public DialogClickListener(int kind, SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String language;
        switch (which) {
            case 0:
                language = "si";
                break;
            case 1:
                language = "en";
                break;
            // Every index other than 0 and 1 falls here, so the dialog must list exactly three
            // items in that order.
            default:
                language = "ta";
                break;
        }
        SettingsActivity activity = this.activity;
        // apply writes to disk later but updates the in-memory preferences at once, so the
        // recreated screen already reads the new code.
        activity.sp.edit().putString("language", language).apply();
        // onCreate sets every text from the stored language, so recreating shows the new one.
        activity.recreate();
    }
}
