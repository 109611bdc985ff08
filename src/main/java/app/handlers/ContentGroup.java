/*
 * Mutable record pairing a string id and title with an untyped list of entries.
 */
package app.handlers;

import java.util.ArrayList;

public final class ContentGroup {
    public String id;
    public String title;
    public ArrayList entries;
}
