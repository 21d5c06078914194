/*
 * Closeable wrapper whose close just closes the CacheSnapshot it holds, releasing that snapshot's
 * hold on its entry.
 */
package cache;

import java.io.Closeable;

public final class CacheEditor implements java.io.Closeable {
    public final CacheSnapshot snapshot;

    public CacheEditor(CacheSnapshot snapshot) {
        super();
        this.snapshot = snapshot;
    }

    @Override
    public final void close() {
        this.snapshot.close();
    }
}
