// Stand-in for a group of inset-following items of an AAR: the items in `items`.
package insets;

import java.util.ArrayList;

public final class InsetsGroup {

    public final ArrayList items = new ArrayList();
}
