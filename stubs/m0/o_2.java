// Stand-in for the androidx core insets listener (an AAR): answers a view's window insets.
package m0;

import android.view.View;

public interface o_2 {

    v1_2 s(View view, v1_2 insets);
}
