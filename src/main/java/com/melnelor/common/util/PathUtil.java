/*
 * Extracts a file name's extension together with its dot.
 */
package com.melnelor.common.util;

public class PathUtil {

    /**
     * 文件扩展名，含点；没有时为空串
     */
    public static String getFileExt(String fileName) {
        // "a.tar.gz" gives ".gz" and "readme" gives an empty string; fileName must not be null.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }
}
