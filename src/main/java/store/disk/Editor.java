package store.disk;

import androidx.compose.foundation.lazy.layout.x0_2;

import java.io.IOException;
import java.util.ArrayList;

import files.PreferencesConstants;

/**
 * An entry of the disk cache with its clean and dirty files.
 */
public final class Editor {
    public final String key;

    /** Lengths of this entry's files. */
    public final long[] lengths;

    /** Memoized list of files with the `.tmp` suffix appended. */
    public final ArrayList dirtyFiles;

    /** Memoized list of files without the `.tmp` suffix appended. */
    public final ArrayList cleanFiles;

    /** The editor currently writing this entry, or null. */
    public x0_2 currentEditor;

    /** True if snapshots of this entry may be opened. */
    public boolean committed;

    /** True if this entry is removed once its last snapshot is closed. */
    public boolean zombie;
    public final DiskLruCache cache;
    /**
     * Number of open snapshots. openSnapshot raises it and Snapshot.close lowers it, so a zombie
     * entry is completed only when it returns to 0.
     */
    public int snapshotCount;

    public Editor(DiskLruCache cache, String key) {
        super();
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);

        this.cache = cache;
        this.key = key;

        // Each entry has two values, each with a clean and a dirty file. For key "abc" this yields
        // "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp".
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i += 1) {
            fileBuilder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            // Cut back to "key." so the next index replaces the previous suffix.
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Returns null when the entry is uncommitted, being edited or a zombie, or when any clean file
     * is missing.
     */
    public final Snapshot openSnapshot() {
        if (!committed) return null;
        if (currentEditor != null || zombie) return null;

        // check file existence
        boolean allExist = true;
        for (Object file : cleanFiles) {
            if (!cache.fileSystem.exists((PreferencesConstants) file)) {
                allExist = false;
                break;
            }
        }
        if (allExist) {
            snapshotCount += 1;
            return new Snapshot(cache, this);
        } else {
            try {
                // A missing clean file hands the entry to completeEdit, and no snapshot is opened
                // either way.
                cache.completeEdit(this);
            } catch (Exception e) {
                // completeEdit may throw an undeclared IOException, which is ignored
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            return null;
        }
    }
}
