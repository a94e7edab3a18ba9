/*
 * Creates a DiskLruCache limited to maxSize bytes that runs its work on the given dispatcher and
 * stores its files through fileSystem under appDirectory. It keeps that file system next to the
 * cache so callers can reach both.
 */
package store.disk;

import dispatch.WorkDispatcher;

import files.FileSystem;
import files.PreferencesConstants;

public final class CacheCreator {
    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    public CacheCreator(long maxSize, WorkDispatcher dispatcher, FileSystem fileSystem, PreferencesConstants appDirectory) {
        super();
        this.fileSystem = fileSystem;
        this.cache = new DiskLruCache(maxSize, dispatcher, fileSystem, appDirectory);
    }
}
