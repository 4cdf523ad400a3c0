/*
 * Display text helpers: one recases a string, and the other shortens compass-direction labels to
 * their abbreviations.
 */
package com.dorrerex.dingfree.utils;

public class StringUtils {

    public static String toTitleCase(String string) {
        char[] arr = string.toCharArray();
        boolean capitalize = true;

        String result = "";
        for (char c: arr) {
            // capitalize is never set back to true, so only the first character is uppercased:
            // "hELLO wORLD" becomes "Hello world", and "" stays "".
            if (capitalize) {
                result += (Character.toUpperCase(c));
                capitalize = false;
            } else {
                result += (Character.toLowerCase(c));
            }
        }
        return result;

    }

    public static String simplifyDirection(String direction) {
        // Only the eight exact labels are shortened, such as "NE - Northeast" to "NE". Any other
        // text is returned unchanged, and null throws from the string switch.
        switch (direction) {
            case "N - North":
                return "N";
            case "NE - Northeast":
                return "NE";
            case "E - East":
                return "E";
            case "SE - Southeast":
                return "SE";
            case "S - South":
                return "S";
            case "SW - Southwest":
                return "SW";
            case "W - West":
                return "W";
            case "NW - Northwest":
                return "NW";
            default:
                return direction;
        }
    }
}
