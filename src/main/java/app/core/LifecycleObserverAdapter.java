/*
 * Turns four lifecycle reactions into one LifecycleEventObserver, chosen by the constructor. Kind
 * 0 turns a back callback on and off with start and stop. Kind 1 starts emoji loading on the first
 * resume. Kind 2 tells a listener about the first start. Kind 3 dispatches a class's handler
 * methods through ClassesInfoCache. For kinds 0 and 2, next is the LifecycleRegistry the adapter
 * removes itself from; for kind 3 it is cached per-class handler info; for kind 1 it is an
 * optional downstream observer.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.List;

/**
 * kind, fixed by the constructor used, decides how target and next are read in onStateChanged(). Kind 1 also
 * forwards each event to the next observer.
 */
public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    public final int kind;
    public final Object target;
    /**
     * Only kind 1 checks this for null before use. All other kinds cast it directly.
     */
    public final Object next;

    public LifecycleObserverAdapter(EmojiCompatInitializer.FirstResumeObserver observer, LifecycleEventObserver nextObserver) {
        this.kind = 1;
        this.target = observer;
        this.next = nextObserver;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                // next is cast to LifecycleRegistry only when ON_DESTROY arrives, so it must be
                // the registry this adapter was added to.
                back.LifecycleBackCallback callback = (back.LifecycleBackCallback) target;
                switch (event) {
                    // The callback is switched on at ON_START and off at ON_STOP. At ON_DESTROY,
                    // remove() runs first and then the observer is removed from the lifecycle.
                    case ON_START:
                        callback.setEnabled(true);
                        return;
                    case ON_STOP:
                        callback.setEnabled(false);
                        return;
                    case ON_DESTROY:
                        callback.remove();
                        ((LifecycleRegistry) next).removeObserver(this);
                        return;
                    default:
                        return;
                }
            case 1:
                EmojiCompatInitializer.FirstResumeObserver observer = (EmojiCompatInitializer.FirstResumeObserver) target;
                switch (event) {
                    // ON_CREATE, ON_START, ON_PAUSE, ON_STOP and ON_DESTROY do nothing here but
                    // are still forwarded below.
                    case ON_CREATE:
                        break;
                    case ON_START:
                        break;
                    case ON_RESUME:
                        EmojiCompatInitializer emojiCompatInitializer = observer.initializer;
                        // On the first resume, the load task is posted to the main looper with a
                        // 500 ms delay, through an async handler on API 28 and above. The observer
                        // then removes itself, so later resumes only forward.
                        final EmojiCompatInitializer.LoadEmojiCompatRunnable task = new EmojiCompatInitializer.LoadEmojiCompatRunnable();
                        (Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(task, 500L);
                        observer.lifecycle.removeObserver(observer);
                        break;
                    case ON_PAUSE:
                        break;
                    case ON_STOP:
                        break;
                    case ON_DESTROY:
                        break;
                    case ON_ANY:
                        // Lifecycles never dispatch ON_ANY as a real event, so receiving it throws
                        // instead of being forwarded.
                        throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // Every event that did not throw reaches here, including ON_RESUME after the load
                // is scheduled. It is passed on when next is set.
                LifecycleEventObserver nextObserver = (LifecycleEventObserver) next;
                if (nextObserver != null) {
                    nextObserver.onStateChanged(owner, event);
                }
                return;
            case 2:
                // Acts only on ON_START: the observer is removed from the lifecycle before onStarted() runs on the
                // listener. All other events are ignored.
                if (event == Lifecycle.Event.ON_START) {
                    ((LifecycleRegistry) next).removeObserver(this);
                    ((observers.StartListener) target).onStarted();
                    return;
                }
                return;
            default:
                // Handlers registered for this exact event run first, then those registered for
                // ON_ANY, all on the same receiver.
                HashMap map = ((androidx.lifecycle.ClassesInfoCache.CallbackInfo) next).mEventToHandlers;
                List list = (List) map.get(event);
                Object receiver = target;
                androidx.lifecycle.ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(list, owner, event, receiver);
                androidx.lifecycle.ClassesInfoCache.CallbackInfo.invokeMethodsForEvent((List) map.get(Lifecycle.Event.ON_ANY), owner, event, receiver);
                return;
        }
    }

    public LifecycleObserverAdapter(androidx.lifecycle.LifecycleObserver observer) {
        this.kind = 3;
        this.target = observer;
        androidx.lifecycle.ClassesInfoCache cache = androidx.lifecycle.ClassesInfoCache.sInstance;
        Class<?> cls = observer.getClass();
        // The per-class info is looked up in the shared cache. Only on a miss does cache.createInfo compute
        // it.
        androidx.lifecycle.ClassesInfoCache.CallbackInfo info = cache.mCallbackMap.get(cls);
        this.next = info == null ? cache.createInfo(cls, null) : info;
    }

    /**
     * Kind 2 keeps the lifecycle as next, so the adapter can detach itself when ON_START arrives.
     */
    public LifecycleObserverAdapter(LifecycleRegistry lifecycle, observers.StartListener listener) {
        this.kind = 2;
        this.next = lifecycle;
        this.target = listener;
    }

    /**
     * Kind 0 keeps the lifecycle as next, which is used only to remove this observer at
     * ON_DESTROY.
     */
    public LifecycleObserverAdapter(back.LifecycleBackCallback callback, OnBackPressedDispatcher dispatcher, LifecycleRegistry lifecycle) {
        this.kind = 0;
        this.target = callback;
        this.next = lifecycle;
    }
}
