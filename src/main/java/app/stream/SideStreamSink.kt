package app.stream

/**
 * Where a copy of the bytes read from a body goes.
 */
interface SideStreamSink : okio.Sink
