/*
 * Mutable quiz record; durationMinutes is shown in the quiz row as a count of minutes.
 */
package app.handlers;

public final class QuizItem {
    public int id;
    public String title;
    public String description;
    public String thumbnailUrl;
    public int durationMinutes;
}
