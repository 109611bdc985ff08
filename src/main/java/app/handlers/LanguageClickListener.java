/*
 * Maps each language button to a language code passed to saveLanguageAndNavigate, which does the
 * saving and the navigation.
 */
package app.handlers;

import android.view.View;

import com.veltelix.shiromidtsquiz.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Kind 0 gives "si", kind 1 gives "en", and every other value gives "ta".
     */
    public final int kind;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity languageActivity, int kind) {
        this.kind = kind;
        this.activity = languageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageActivity languageActivity = this.activity;
        switch (this.kind) {
            case 0:
                languageActivity.saveLanguageAndNavigate("si");
                return;
            case 1:
                languageActivity.saveLanguageAndNavigate("en");
                return;
            default:
                languageActivity.saveLanguageAndNavigate("ta");
                return;
        }
    }
}
