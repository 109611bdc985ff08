// Stand-in for the appcompat edit text (an AAR): the view that receives content committed by an IME.
package k;

import android.content.Context;
import android.widget.EditText;

public class w_2 extends EditText {

    public w_2(Context context) {
        super(context);
    }
}
