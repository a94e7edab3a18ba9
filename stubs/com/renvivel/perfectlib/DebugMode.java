// Stand-in for a part of the skin SDK that is not in the tree: the app's logging choice for the SDK.
package com.renvivel.perfectlib;

import java.io.File;

public final class DebugMode {
    final boolean logcatEnabled;
    final int logcatLevel;
    final boolean fileLogEnabled;
    final File fileLogFolder;
    final int fileLogLevel;

    public DebugMode(boolean logcatEnabled, int logcatLevel, boolean fileLogEnabled, File fileLogFolder, int fileLogLevel) {
        this.logcatEnabled = logcatEnabled;
        this.logcatLevel = logcatLevel;
        this.fileLogEnabled = fileLogEnabled;
        this.fileLogFolder = fileLogFolder;
        this.fileLogLevel = fileLogLevel;
    }
}
