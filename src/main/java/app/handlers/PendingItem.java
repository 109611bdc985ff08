/*
 * Holds a name and an active flag as public mutable fields, with no logic of its own.
 */
package app.handlers;

public final class PendingItem {
    public String name;
    public boolean active;
}
