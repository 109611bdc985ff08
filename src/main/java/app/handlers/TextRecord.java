/*
 * Plain holder of four strings; a clicked item's key is passed to playVideo.
 */
package app.handlers;

public final class TextRecord {
    public String title;
    public String subtitle;
    public String key;
    public String detail;
}
