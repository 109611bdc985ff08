// Stand-in for the androidx lifecycle class info (an AAR): a class's @OnLifecycleEvent methods by event in `a`.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public final class b_2 {

    public final HashMap<Lifecycle.Event, List<Method>> a = new HashMap<>();

    /** Calls each method on the receiver with as many of (owner, event) as it takes; a null list calls none. */
    public static void a(List<Method> methods, LifecycleOwner owner, Lifecycle.Event event, Object receiver) {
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
