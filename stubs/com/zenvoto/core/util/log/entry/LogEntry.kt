// Stand-in for the push SDK's log entry type (the real SDK is not served): one entry of its own log,
// a topic and the data logged under it.
package com.zenvoto.core.util.log.entry

interface LogEntry {
    val data: Map<String, Any?>
    val topic: String
}
