// Stand-in for a part of the skin SDK that is not in the tree: path helpers.
package com.renvivel.common.io;

public final class IO {
    private IO() {}
    /** The folder path with one trailing '/'; an empty path stays empty. */
    public static String makeDirPrefix(String path) {
        return path.isEmpty() || path.endsWith("/") ? path : path + "/";
    }
}
