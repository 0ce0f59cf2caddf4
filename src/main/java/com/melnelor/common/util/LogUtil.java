/*
 * Logs error messages through SLF4J, either under LogUtil's own logger or under the logger of the
 * given object's class.
 */
package com.melnelor.common.util;

import org.slf4j.LoggerFactory;

public class LogUtil {

    public static void error(String message) {
        LoggerFactory.getLogger(LogUtil.class).error(message);
    }

    public static void error(Object source, String message) {
        // source must not be null, since its class picks the logger.
        LoggerFactory.getLogger(source.getClass()).error(message);
    }
}
