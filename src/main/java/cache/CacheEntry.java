/*
 * One keyed record of a DiskCache with two value files, each having a clean path and a temporary
 * dirty path. snapshot hands out CacheSnapshot readers only for readable entries that no editor
 * holds, counting them in snapshotCount so CacheSnapshot.close can later decrement it.
 */
package cache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class CacheEntry {
    public final DiskCache cache;
    public final String key;

    public final long[] lengths;

    public final ArrayList cleanFiles;

    public final ArrayList dirtyFiles;

    public boolean readable;

    public boolean writable;

    public Editor currentEditor;

    /**
     * Count of open snapshots; snapshot increments it and CacheSnapshot.close decrements it.
     */
    public int snapshotCount;

    public CacheEntry(DiskCache journalWriter, String key) {
        super();
        cache = journalWriter;
        this.key = key;
        lengths = new long[2];
        cleanFiles = new ArrayList(2);
        dirtyFiles = new ArrayList(2);
        // Paths are built by appending to a shared prefix: for key "abc" the files are "abc.0",
        // "abc.0.tmp", "abc.1" and "abc.1.tmp".
        StringBuilder stringBuilder = new StringBuilder(key);
        stringBuilder.append('.');
        int l = stringBuilder.length();
        for (int length = 0; length < 2; length += 1) {
            stringBuilder.append(length);
            cleanFiles.add(cache.directory.resolve(stringBuilder.toString()));
            stringBuilder.append(".tmp");
            dirtyFiles.add(cache.directory.resolve(stringBuilder.toString()));
            // Truncating back to the prefix length removes the index and ".tmp" before the next
            // round.
            stringBuilder.setLength(l);
        }
    }

    public final CacheSnapshot snapshot() {
        try {
            boolean readable = this.readable;
            if (!readable) {
                return null;
            }
            // Readers are refused while an edit is in progress or the entry is flagged writable.
            if (this.currentEditor == null && !this.writable) {
                Path file;
                int index;
                int size;
                ArrayList cleanFiles = this.cleanFiles;
                size = cleanFiles.size();
                index = 0;
                // Each clean file is checked on the cache's file system before any snapshot is
                // issued.
                while (index < size) {
                    file = (Path)cleanFiles.get(index);
                    if (!this.cache.fileSystem.exists(file)) {
                        // A missing clean file invalidates the entry; removal failures are ignored.
                        try {
                            this.cache.removeEntry(this);
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                        }
                        return null;
                    }
                    index += 1;
                }
                // The count must rise before the snapshot is handed out, because closing that
                // snapshot lowers it again.
                this.snapshotCount = this.snapshotCount + 1;
                CacheSnapshot snapshot = new CacheSnapshot(this.cache, this);
                return snapshot;
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
