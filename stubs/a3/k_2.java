// Stand-in for the AppCompat AlertDialog.Builder (an AAR): builds a platform AlertDialog from its params.
package a3;

import android.app.AlertDialog;
import android.content.Context;

public final class k_2 {

    public final f.b_2 c;

    public k_2(Context context) {
        this.c = new f.b_2(context);
    }

    public final AlertDialog a() {
        f.b_2 params = c;
        return new AlertDialog.Builder(params.a)
                .setTitle(params.d)
                .setItems(params.g, params.i)
                .create();
    }
}
