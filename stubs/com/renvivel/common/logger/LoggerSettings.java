// Stand-in for a part of the skin SDK that is not in the tree: the SDK logger's settings (logcat and file log), kept as set.
package com.renvivel.common.logger;

import java.io.File;

public final class LoggerSettings {
    private LoggerSettings() {}
    public static volatile boolean logcatEnabled;
    public static volatile int logcatLevel;
    public static volatile File fileLogFolder;
    public static volatile int fileLogLevel;
    public static void setLogcatEnabled(boolean enabled) { logcatEnabled = enabled; }
    public static void setLogcatLevel(int level) { logcatLevel = level; }
    public static void setFileLogFolder(File folder) { fileLogFolder = folder; }
    public static void setFileLogLevel(int level) { fileLogLevel = level; }
    public static void closeFileLog() { fileLogFolder = null; }
    public static void release() { closeFileLog(); logcatEnabled = false; }
}
