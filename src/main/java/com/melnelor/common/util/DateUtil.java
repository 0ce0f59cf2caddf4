/*
 * Returns the current system time as a new java.util.Date on each call.
 */
package com.melnelor.common.util;

import java.util.Date;

public class DateUtil {

    public static Date getSysTime() {
        return new Date();
    }
}
