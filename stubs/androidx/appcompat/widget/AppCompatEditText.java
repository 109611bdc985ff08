// Stand-in for the appcompat AppCompatEditText (an AAR): the view that receives content committed by an IME.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class AppCompatEditText extends EditText {

    /**
     * Only the plain EditText setup; the appcompat class also applies background tinting here.
     */
    public AppCompatEditText(Context context) {
        super(context);
    }
}
