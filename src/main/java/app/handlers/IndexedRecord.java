/*
 * Plain holder of a title, a subtitle, an integer index and a detail text.
 */
package app.handlers;

public final class IndexedRecord {
    public String title;
    public String subtitle;
    public int index;
    public String detail;
}
