/*
 * Writes the date chosen in a picker dialog into the registration screen's date-of-birth field as
 * zero-padded year-month-day text.
 */
package app.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.veltelix.shiromidtsquiz.LearnerRegistrationActivity;

public final class LearnerDateListener implements DatePickerDialog.OnDateSetListener {
    public final LearnerRegistrationActivity activity_ref;

    public LearnerDateListener(LearnerRegistrationActivity activity_arg) {
        this.activity_ref = activity_arg;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        LearnerRegistrationActivity activity = this.activity_ref;

        // Months from the picker are zero-based
        String selectedDate = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
        // For example, picking 5 March 2004 arrives as month 2 and becomes "2004-03-05"; the new
        // text replaces whatever the field held.
        activity.dobInput.setText(selectedDate);
    }
}
