package app.stream

import java.io.IOException
import okhttp3.internal.discard

/**
 * Source that forwards reads from [upstream]. With a side sink every chunk read is copied into it;
 * with a request and a buffered sink every chunk is written to the sink and the request is aborted
 * when reading fails.
 */
class CloseAfterReadSource : okio.Source {
    val upstream: okio.Source
    val closeable: Any
    val buffer: okio.BufferedSink
    val mode: Int
    /**
     * Once set in side-sink mode, no more chunks are copied into the side sink; in request mode,
     * close() no longer aborts the call.
     */
    var failed = false

    constructor(upstream: okio.Source, out: SideStreamSink) {
        mode = 0
        this.upstream = upstream
        closeable = out
        buffer = okio.Buffer()
        failed = false
    }

    /**
     * failed keeps its initial false here, so close() tries to drain the body until a read ends or
     * fails.
     */
    constructor(upstream: okio.Source, call: okhttp3.internal.cache.CacheRequest, responseBody: okio.BufferedSink) {
        mode = 1
        this.upstream = upstream
        closeable = call
        buffer = responseBody
    }

    override fun timeout(): okio.Timeout {
        return upstream.timeout()
    }

    override fun close() {
        if (mode == 0) {
            try {
                (closeable as SideStreamSink).close()
            } catch (e: IOException) {
                failed = true
            }
            upstream.close()
        } else {
            // Reaching the end of the body or a read failure sets failed, so only an unfinished
            // body is skipped or aborted here.
            if (!failed) {
                // Attempt to skip the unread bytes. Give up and abort if that doesn't work quickly.
                var success = false
                try {
                    success = discard(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                } catch (e: IOException) {
                    // treated as not skipped
                }
                // An exception from the skip is handled the same as a false result: the call is
                // aborted.
                if (!success) {
                    failed = true
                    (closeable as okhttp3.internal.cache.CacheRequest).abort()
                }
            }
            upstream.close()
        }
    }

    override fun read(sink: okio.Buffer, byteCount: Long): Long {
        if (mode == 0) {
            val requestBuffer = buffer as okio.Buffer
            val out = closeable as SideStreamSink
            val bytesRead = upstream.read(sink, byteCount)
            // At end of stream the side sink is closed so it ends with the upstream; a close error
            // only marks failed, and -1 is still returned.
            if (bytesRead == -1L) {
                try {
                    out.close()
                } catch (e: IOException) {
                    failed = true
                }
                return -1
            }
            if (!failed) {
                // Copies only the bytes just appended, e.g. sink.size = 30 after reading 10 copies
                // offset 20, length 10.
                sink.copyTo(requestBuffer, sink.size - bytesRead, bytesRead)
                try {
                    out.write(requestBuffer, bytesRead)
                } catch (e: IOException) {
                    failed = true
                    try {
                        out.close()
                    } catch (closeError: IOException) {
                        failed = true
                    }
                }
            }
            return bytesRead
        } else {
            val responseBuffer = buffer as okio.BufferedSink
            val result: Long
            try {
                result = upstream.read(sink, byteCount)
            } catch (e: IOException) {
                // The call is aborted at most once, and the read error is always rethrown.
                if (!failed) {
                    failed = true
                    (closeable as okhttp3.internal.cache.CacheRequest).abort()
                }
                throw e
            }
            if (result == -1L) {
                // Setting failed here keeps close() from aborting a body that was fully read.
                if (!failed) {
                    failed = true
                    responseBuffer.close() // The response is complete!
                }
                return -1
            }
            // Same offset rule as above: the last result bytes of sink go to responseBuffer.buffer.
            sink.copyTo(responseBuffer.buffer, sink.size - result, result)
            responseBuffer.emitCompleteSegments()
            return result
        }
    }
}
