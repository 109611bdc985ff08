/*
 * Adapts a JSON array of objects to list rows in one of two layouts, fixed by viewType for the
 * adapter's life: 0 shows attendance rows (date, in time, out time), and any other value shows
 * payment rows (date, amount). createHolder inflates the layout and wires a holder of the matching
 * class. bindHolder casts the holder back to that class and fills it from the object at the given
 * position, so both methods must agree on viewType. Missing fields show "-", and read failures are
 * printed rather than thrown.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelix.shiromidtsquiz.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public final class HistoryListAdapter extends ItemAdapter {
    public final JSONArray items;

    public final int viewType;

    public HistoryListAdapter(JSONArray data, int viewType) {
        this.viewType = viewType;
        this.items = data;
    }

    @Override
    public final int itemCount() {
        switch (this.viewType) {
            case 0:
                return items.length();

            default:
                // Only non-attendance adapters treat a null array as an empty list.
                return items == null ? 0 : items.length();
        }
    }

    @Override
    public final void bindHolder(ItemViewHolder holder, int position) {
        switch (viewType) {

            case 0: {

                AttendanceViewHolder vh = (AttendanceViewHolder) holder;

                try {

                    JSONObject obj = items.getJSONObject(position);

                    String date = obj.optString("date", "-");
                    String inTime = obj.optString("in_time", "-");
                    String outTime = "-";
                    // A JSON null, missing, empty or whitespace-only out_time each display as "-";
                    // any other text is shown unchanged.
                    if (!obj.isNull("out_time")) {
                        String rawOutTime = obj.optString("out_time", "");
                        if (rawOutTime != null && !rawOutTime.trim().isEmpty()) {
                            outTime = rawOutTime;
                        }
                    }

                    vh.dateText.setText(date);
                    vh.inTimeText.setText(inTime);
                    vh.outTimeText.setText(outTime);

                } catch (Exception e) {

                    // A bad array entry leaves the row's three text views as they were, which on a
                    // reused holder is the previous row's text.
                    e.printStackTrace();
                }

                break;
            }

            default: {

                TwoTextViewHolder vh = (TwoTextViewHolder) holder;

                TextView txtTitle = vh.title;
                TextView txtSubtitle = vh.subtitle;

                try {

                    JSONObject obj = items.getJSONObject(position);

                    String date = obj.optString("date", "-");
                    String amount = obj.optString("amount", "0");

                    txtTitle.setText(date);

                    try {

                        // Numeric amounts are shown with two decimals in the device locale, for
                        // example "1500" gives "Rs. 1500.00"; text that fails to parse is shown
                        // unchanged after "Rs. ".
                        double value = Double.parseDouble(amount);

                        txtSubtitle.setText(String.format(Locale.getDefault(), "Rs. %.2f", value));

                    } catch (Exception e) {
                        txtSubtitle.setText("Rs. " + amount);
                    }

                } catch (Exception e) {
                    // If the entry can't be read, the row falls back to "-" and a zero amount
                    // instead of keeping earlier text.
                    e.printStackTrace();
                    txtTitle.setText("-");
                    txtSubtitle.setText("Rs. 0.00");
                }
            }
        }
    }

    @Override
    public final ItemViewHolder createHolder(ViewGroup parent) {
        switch (viewType) {

            case 0: {

                // Inflated without attaching to the parent; the parent is passed so the layout
                // root's parameters resolve against it.
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.attendance_item, parent, false);

                AttendanceViewHolder vh = new AttendanceViewHolder(v);
                vh.dateText = v.findViewById(R.id.txtAttendanceDate);
                vh.inTimeText = v.findViewById(R.id.txtAttendanceIn);
                vh.outTimeText = v.findViewById(R.id.txtAttendanceOut);

                return vh;
            }

            default: {

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_payment_history, parent, false);

                TwoTextViewHolder holder = new TwoTextViewHolder(view);

                holder.title = view.findViewById(R.id.txtPaymentDate);
                holder.subtitle = view.findViewById(R.id.txtPaymentAmount);

                return holder;
            }
        }
    }
}
