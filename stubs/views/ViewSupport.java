// Stand-in for the androidx core view helpers (an AAR): their shared map of views.
package views;

import java.util.WeakHashMap;

public final class ViewSupport {

    public static final WeakHashMap viewMap = new WeakHashMap();
}
