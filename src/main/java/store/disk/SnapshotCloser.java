/*
 * Adapts a Snapshot to Closeable by delegating close. Because Snapshot.close returns early once
 * the snapshot is closed, repeated closes decrement the entry's snapshot count only once.
 */
package store.disk;

import java.io.Closeable;

/** Closes the wrapped snapshot. */
public final class SnapshotCloser implements Closeable {
    public final Snapshot snapshot;

    public SnapshotCloser(Snapshot snapshot) {
        super();
        this.snapshot = snapshot;
    }

    @Override
    public void close() {
        snapshot.close();
    }
}
