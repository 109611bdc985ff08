// Stand-in for a generated throw helper of an AAR: makes the exception its caller throws for a list item.
package errors;

import java.util.List;

public final class ItemErrors {

    public static RuntimeException unexpectedItem(List items, int index) {
        return new IllegalStateException("Unexpected item at " + index + ": " + items.get(index));
    }
}
