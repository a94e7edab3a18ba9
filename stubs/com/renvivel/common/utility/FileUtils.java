// Stand-in for a part of the skin SDK that is not in the tree: file helpers.
package com.renvivel.common.utility;

import java.io.File;

public final class FileUtils {
    private FileUtils() {}
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        file.delete();
    }
}
