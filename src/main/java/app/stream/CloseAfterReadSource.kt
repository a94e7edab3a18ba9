package app.stream

import java.io.IOException

/**
 * Source that forwards reads from [upstream]. With a side sink every chunk read is copied into it;
 * with a request and a buffered sink every chunk is written to the sink and the request is aborted
 * when reading fails.
 */
class CloseAfterReadSource : sz.i0_2 {
    val upstream: sz.j
    val closeable: Any
    val buffer: sz.i_2
    val mode: Int
    /**
     * Once set in side-sink mode, no more chunks are copied into the side sink; in request mode,
     * close() no longer aborts the call.
     */
    var failed = false

    constructor(upstream: sz.j, out: SideStreamSink) {
        mode = 0
        this.upstream = upstream
        closeable = out
        buffer = sz.h_2()
        failed = false
    }

    /**
     * failed keeps its initial false here, so close() tries to drain the body until a read ends or
     * fails.
     */
    constructor(upstream: sz.j, call: dz.g_2, responseBody: sz.b0_2) {
        mode = 1
        this.upstream = upstream
        closeable = call
        buffer = responseBody
    }

    override fun C(): sz.k0_2 {
        return upstream.C()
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
                    success = ez.b_2.s(this, 100)
                } catch (e: IOException) {
                    // treated as not skipped
                }
                // An exception from the skip is handled the same as a false result: the call is
                // aborted.
                if (!success) {
                    failed = true
                    (closeable as dz.g_2).a()
                }
            }
            upstream.close()
        }
    }

    override fun u(sink: sz.h_2, byteCount: Long): Long {
        if (mode == 0) {
            val requestBuffer = buffer as sz.h_2
            val out = closeable as SideStreamSink
            val bytesRead = upstream.u(sink, byteCount)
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
                // Copies only the bytes just appended, e.g. sink.e = 30 after reading 10 copies
                // offset 20, length 10.
                sink.n(requestBuffer, sink.e - bytesRead, bytesRead)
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
            val responseBuffer = buffer as sz.b0_2
            val result: Long
            try {
                result = upstream.u(sink, byteCount)
            } catch (e: IOException) {
                // The call is aborted at most once, and the read error is always rethrown.
                if (!failed) {
                    failed = true
                    (closeable as dz.g_2).a()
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
            // Same offset rule as above: the last result bytes of sink go to responseBuffer.e.
            sink.n(responseBuffer.e, sink.e - result, result)
            responseBuffer.a()
            return result
        }
    }
}
