/*
 * Stand-in for Album's picked file: its path (a content Uri's text when it has no file path).
 */
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
