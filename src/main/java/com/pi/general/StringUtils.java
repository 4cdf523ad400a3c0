package com.pi.general;

public class StringUtils {

    /**
     * Parses a double, returning null instead of throwing for null or unparsable text.
     */
    public static Double toDoubleSafe(String string) {
        try {
            return Double.parseDouble(string);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
