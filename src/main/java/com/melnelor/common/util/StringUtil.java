/*
 * Small string helpers that accept null.
 */
package com.melnelor.common.util;

public class StringUtil {

    /**
     * Tests any object through its toString, so null and "" are empty but 0 and " " are not.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * Whitespace-only text counts as blank: "  " gives false.
     */
    public static boolean isNoneBlank(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static String join(String[] values, String separator) {
        return String.join(separator, values);
    }

    /**
     * Two nulls are equal, but null and any string are not.
     */
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
