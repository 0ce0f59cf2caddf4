package com.melnelor.common.util;

public class StringUtil {

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
