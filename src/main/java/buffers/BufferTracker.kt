package buffers

/** Follows which buffers of [pool] are in use. */
class BufferTracker(val pool: BufferPool)
