package buffers

/** A pool of buffers that a processing pipeline shares between its stages. */
class BufferPool
