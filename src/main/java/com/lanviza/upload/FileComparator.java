package com.lanviza.upload;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved event files by time, then by name (session and sequence).
 */
final class FileComparator implements Comparator<File> {
    private final BackgroundUploader uploader;

    FileComparator(BackgroundUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public int compare(File a, File b) {
        int byTime = Long.compare(a.lastModified(), b.lastModified());
        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
    }
}
