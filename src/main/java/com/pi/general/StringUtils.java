package com.pi.general;

public class StringUtils {

    /**
     * Parses a double with either '.' or ',' as the decimal mark, returning null instead of
     * throwing for null or unparsable text.
     */
    public static Double toDoubleSafe(String string) {
        try {
            // Every comma becomes a dot: "1,5" gives 1.5, while "1,234.5" becomes "1.234.5" and
            // gives null.
            return Double.parseDouble(string.replace(',', '.'));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
