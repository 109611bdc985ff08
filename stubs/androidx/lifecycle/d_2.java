// Stand-in for the androidx lifecycle class-info cache (an AAR): the shared cache in `c`, infos by class in `a`.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class d_2 {

    public static final d_2 c = new d_2();

    public final HashMap<Class<?>, b_2> a = new HashMap<>();

    /** Collects the class's @OnLifecycleEvent methods (its declared ones when methods is null) and caches them. */
    public b_2 a(Class<?> cls, Method[] methods) {
        b_2 info = new b_2();
        for (Method method : methods == null ? cls.getDeclaredMethods() : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                method.setAccessible(true);
                info.a.computeIfAbsent(annotation.value(), event -> new ArrayList<>()).add(method);
            }
        }
        a.put(cls, info);
        return info;
    }
}
