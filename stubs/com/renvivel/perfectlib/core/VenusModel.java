// Stand-in for a part of the skin SDK that is not in the tree: finds a model file in the assets or in a folder.
package com.renvivel.perfectlib.core;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class VenusModel {
    private VenusModel() {}

    public static final class Assets {
        final String name;
        public Assets(String name) { this.name = name; }
        public Assets(String prefix, String suffix, String version) { this(prefix + version + suffix); }

        /** The asset's path; throws if it is missing. */
        public static String getPath(Context context, String folder, Assets model) {
            String path = getPathIfExist(context, folder, model);
            if (path == null) throw new IllegalStateException("model asset missing: " + folder + model.name);
            return path;
        }

        public static String getPathIfExist(Context context, String folder, Assets model) {
            String path = folder + model.name;
            try (InputStream ignored = context.getAssets().open(path)) {
                return "assets://" + path;
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static final class Files {
        final String name;
        public Files(String name) { this.name = name; }

        public static String getPath(String folder, Files model) {
            String path = getPathIfExist(folder, model);
            if (path == null) throw new IllegalStateException("model file missing: " + folder + model.name);
            return path;
        }

        public static String getPathIfExist(String folder, Files model) {
            File file = new File(folder, model.name);
            return file.isFile() ? file.getAbsolutePath() : null;
        }
    }
}
