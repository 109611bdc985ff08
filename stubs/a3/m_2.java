// Stand-in for a generated throw helper of an AAR: makes the exception its caller throws for a list item.
package a3;

import java.util.List;

public final class m_2 {

    public static RuntimeException f(List items, int index) {
        return new IllegalStateException("Unexpected item at " + index + ": " + items.get(index));
    }
}
