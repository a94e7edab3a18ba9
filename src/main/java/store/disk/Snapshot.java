package store.disk;

import util.Executor;

import java.io.Closeable;

/** A snapshot of the values for an entry. */
public final class Snapshot implements Closeable {
    public final DiskLruCache cache;
    public final Editor entry;
    public boolean closed;

    public Snapshot(DiskLruCache cache, Editor entry) {
        super();
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() {
        // Repeated close calls lower snapshotCount only once.
        if (closed) return;
        closed = true;

        DiskLruCache cacheRef = cache;
        // The count and zombie flag are read and changed under the cache lock.
        synchronized (cacheRef) {
            Editor editor = entry;
            editor.snapshotCount -= 1;
            // the last closed snapshot removes an entry marked as zombie
            if (editor.snapshotCount == 0) {
                if (editor.zombie) {
                    Executor cleanupExecutor1 = DiskLruCache.cleanupExecutor;
                    cacheRef.completeEdit(editor);
                }
            }
        }
    }
}
