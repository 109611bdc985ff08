/*
 * Joins a prefix and an integer. A negative index keeps its sign: "k" and -1 give "k-1".
 */
package util;

/**
 * Builds the preference keys that are a prefix and a number.
 */
public final class StringUtils {

    /** The preference key for an index, e.g. "quiz_best_score_" and 7 give "quiz_best_score_7". */
    public static String buildKey(String prefix, int index) {
        return prefix + index;
    }
}
