// Stand-in for the androidx emoji2 lifecycle observer (an AAR): its initializer in `c`, the lifecycle it watches in `b`.
package g1;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;

public class l_2 implements LifecycleObserver {

    public EmojiCompatInitializer c;
    public LifecycleRegistry b;
}
