package com.lanviza.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads and writes the SDK's report and event files (UTF-8 text).
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** A failed write is ignored: the callers run on crash and shutdown paths. */
    public static void writeFile(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            new StringBuilder("Could not write ").append(file).append(": ").append(e);
        }
    }
}
