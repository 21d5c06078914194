/*
 * Read handle on a CacheEntry that gives up its share of the entry's snapshot count when closed.
 */
package cache;

import java.io.Closeable;

public final class CacheSnapshot implements java.io.Closeable {
    public final DiskCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public CacheSnapshot(DiskCache journalWriter, CacheEntry entry) {
        super();
        this.cache = journalWriter;
        this.entry = entry;
    }

    @Override
    public final void close() {
        DiskCache journalWriter;
        // Repeated close calls do nothing, so the count drops once per snapshot.
        if(!closed) {
            closed = true;
            journalWriter = cache;
            synchronized (journalWriter) {
                CacheEntry entry = this.entry;
                entry.snapshotCount--;
                // The entry is removed only when this was its last open snapshot and it is flagged
                // writable.
                if (entry.snapshotCount == 0 && entry.writable) {
                    journalWriter.removeEntry(entry);
                }
            }
        }
    }
}
