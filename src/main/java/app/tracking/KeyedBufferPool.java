/*
 * Pooled holder of a map from CacheKey to ProbeState entries, which CounterUpdater fills. release
 * hands each entry back to ProbeState.sharedCache with its counts zeroed, empties the map, and
 * offers the holder back to POOL.
 */
package app.tracking;

import app.cellinfo.PlayerIntents;
import com.google.android.gms.internal.measurement.J1_2;
import persist.BundleStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyedBufferPool {
    public static final J1_2 POOL = new J1_2(new PlayerIntents(13));
    public final HashMap buffers;
    public PacketBuffer current;
    public final AtomicBoolean released;

    public KeyedBufferPool() {
        buffers = new HashMap();
        // Starts true, so release does nothing until the holder is marked in use by setting it
        // false.
        released = new AtomicBoolean();
        released.set(true);
    }

    public final void release() {
        if (released.compareAndSet(false, true)) {
            Iterator iter = buffers.values().iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                ProbeState entry = (ProbeState) iter.next();
                if (entry.inFlight.compareAndSet(false, true)) {
                    entry.hits = 0;
                    entry.misses = 0;
                    ((BundleStore)ProbeState.sharedCache.b).offer(entry);
                }
            }
            buffers.clear();
            ((BundleStore)POOL.b).offer(this);
        }
    }
}
