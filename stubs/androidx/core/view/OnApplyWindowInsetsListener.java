// Stand-in for the androidx core OnApplyWindowInsetsListener (an AAR): answers a view's window insets.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
