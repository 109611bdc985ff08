/*
 * Mutable record of a category's numeric id, title, description and image URL, bound into a
 * category row.
 */
package app.handlers;

public final class CategoryItem {
    public int id;
    public String title;
    public String description;
    public String imageUrl;
}
