// Stand-in for the androidx emoji2 initializer (an AAR): the observer it puts on a lifecycle to wait for the first
// resume (its initializer in `initializer`, the lifecycle it watches in `lifecycle`), and the deferred font load, which
// loads nothing, as there is no emoji font here.
package androidx.emoji2.text;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;

public class EmojiCompatInitializer {

    public static class FirstResumeObserver implements LifecycleObserver {

        public EmojiCompatInitializer initializer;
        public LifecycleRegistry lifecycle;
    }

    public static final class LoadEmojiCompatRunnable implements Runnable {

        /**
         * Empty body; androidx runs EmojiCompat's deferred load here.
         */
        @Override
        public void run() {
        }
    }
}
