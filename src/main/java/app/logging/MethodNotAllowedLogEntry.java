/*
 * Log entry under the log_method_not_allowed topic. Its data names ScannerUtilsKt as the class and
 * holds the given method name, plus the parameters map when that is not null.
 */
package app.logging;

import com.zenvoto.core.util.log.entry.LogEntry;

import java.util.LinkedHashMap;
import java.util.Map;

import app.activity.ScannerUtilsKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class MethodNotAllowedLogEntry implements LogEntry {
    public final LinkedHashMap data;

    public MethodNotAllowedLogEntry(String methodName, Map parameters) {
        this.data = MapsKt.linkedMapOf(new Pair("className", ScannerUtilsKt.class.getSimpleName()), new Pair("methodName", methodName));
        if (parameters != null) {
            this.data.put("parameters", parameters);
        }
    }

    @Override
    public final Map getData() {
        // Returns the same mutable map held here, so changes made by a caller show up in this
        // entry.
        return this.data;
    }

    @Override
    public final String getTopic() {
        return "log_method_not_allowed";
    }
}
