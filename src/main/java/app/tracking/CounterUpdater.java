/*
 * Mapper that bumps a counter entry keyed by tag, prefix and suffix inside a state's map, then
 * returns that state. Mode 0 works on a TvProfileClickContinuation's cache, and any other mode on
 * a KeyedBufferPool's buffers. A missing entry is taken from ProbeState.sharedCache, marked not in
 * flight and stored. Each call adds 1 to hits and amount to misses.
 */
package app.tracking;

import java.util.HashMap;

public final class CounterUpdater implements Mapper {
    public final byte tag;

    public final byte[] prefix;

    public final byte[] suffix;

    public final int amount;

    public final int mode;

    public CounterUpdater(byte tag, byte[] prefix, byte[] suffix, int amount, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.prefix = prefix;
        this.suffix = suffix;
        this.amount = amount;
    }

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0:
                TvProfileClickContinuation state = (TvProfileClickContinuation) input;
                if (state == null) {
                    return null;
                }
                CacheKey key = new CacheKey(tag, prefix, suffix);
                HashMap index = state.cache;
                ProbeState entry;
                if (index.containsKey(key)) {
                    entry = (ProbeState) index.get(key);
                } else {
                    entry = (ProbeState) ProbeState.sharedCache.x();
                    // inFlight false marks the entry as live; KeyedBufferPool.release needs this
                    // to hand it back to the shared cache only once.
                    entry.inFlight.set(false);
                    index.put(key, entry);
                }
                // Example: two calls with amount 5 on a new key leave hits 2 and misses 10.
                entry.hits++;
                entry.misses += amount;
                return state;
            default:
                KeyedBufferPool pool = (KeyedBufferPool) input;
                if (pool != null) {
                    key = new CacheKey(tag, prefix, suffix);
                    index = pool.buffers;
                    if (index.containsKey(key)) {
                        entry = (ProbeState) index.get(key);
                    } else {
                        entry = (ProbeState) ProbeState.sharedCache.x();
                        entry.inFlight.set(false);
                        index.put(key, entry);
                    }
                    entry.hits++;
                    entry.misses += amount;
                }
                return pool;
        }
    }
}
