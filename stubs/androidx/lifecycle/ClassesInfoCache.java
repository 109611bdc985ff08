// Stand-in for the androidx lifecycle ClassesInfoCache (an AAR): the shared cache in `sInstance`, infos by class in
// `mCallbackMap`, each a CallbackInfo: a class's @OnLifecycleEvent methods by event in `mEventToHandlers`.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClassesInfoCache {

    public static final ClassesInfoCache sInstance = new ClassesInfoCache();

    public final HashMap<Class<?>, CallbackInfo> mCallbackMap = new HashMap<>();

    /** Collects the class's @OnLifecycleEvent methods (its declared ones when methods is null) and caches them. */
    public CallbackInfo createInfo(Class<?> cls, Method[] methods) {
        CallbackInfo info = new CallbackInfo();
        // Reads only the class's own methods and checks no parameter lists; androidx also merges
        // superclass and interface handlers and throws IllegalArgumentException on bad signatures.
        for (Method method : methods == null ? cls.getDeclaredMethods() : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                method.setAccessible(true);
                info.mEventToHandlers.computeIfAbsent(annotation.value(), event -> new ArrayList<>()).add(method);
            }
        }
        mCallbackMap.put(cls, info);
        return info;
    }

    public static final class CallbackInfo {

        public final HashMap<Lifecycle.Event, List<Method>> mEventToHandlers = new HashMap<>();

        /** Calls each method on the receiver with as many of (owner, event) as it takes; a null list calls none. */
        public static void invokeMethodsForEvent(List<Method> methods, LifecycleOwner owner, Lifecycle.Event event, Object receiver) {
            if (methods == null) {
                return;
            }
            for (Method method : methods) {
                try {
                    switch (method.getParameterCount()) {
                        case 0:
                            method.invoke(receiver);
                            break;
                        case 1:
                            method.invoke(receiver, owner);
                            break;
                        default:
                            method.invoke(receiver, owner, event);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
