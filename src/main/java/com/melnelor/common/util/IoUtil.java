/*
 * File and stream helpers: copy a file or text into an output stream and flush it, close a
 * resource without throwing, and delete a file or directory tree.
 */
package com.melnelor.common.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.springframework.util.FileSystemUtils;

public class IoUtil {

    /**
     * Copies the whole file into out and flushes, but leaves out open for the caller.
     */
    public static void write(File file, OutputStream out) throws IOException {
        Files.copy(file.toPath(), out);
        out.flush();
    }

    /**
     * charset is a name; Charset.forName throws for an unknown or illegal name.
     */
    public static void writeText(String text, String charset, OutputStream out) throws IOException {
        out.write(text.getBytes(Charset.forName(charset)));
        out.flush();
    }

    /**
     * Null is ignored, and an IOException from close is logged through LogUtil rather than
     * rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.error(e.getMessage());
            }
        }
    }

    /**
     * 删除文件或目录及其内容
     */
    public static void deleteQuietly(File file) {
        // Null is ignored; Spring's deleteRecursively removes a directory with its contents and
        // reports failure only through a boolean, which is dropped here.
        if (file != null) {
            FileSystemUtils.deleteRecursively(file);
        }
    }
}
