/*
 * Handles a click on the contact screen: action 0 closes the screen, and any other action opens
 * learner registration on top of it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.veltelix.shiromidtsquiz.ContactUsActivity;
import com.veltelix.shiromidtsquiz.LearnerRegistrationActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the registration branch.
     */
    public final int action;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactUsActivity activity = this.activity;

        switch (action) {
            case 0:

                activity.finish();

                break;
            default:

                Intent intent = new Intent(activity, LearnerRegistrationActivity.class);

                activity.startActivity(intent);

                break;
        }
    }
}
