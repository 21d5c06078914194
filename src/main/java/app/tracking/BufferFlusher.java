/*
 * Mapper that either finishes or discards a TvProfileClickContinuation state. If the state still
 * has pending keys or cached entries, it flushes the session, appends int 0 and then flags to the
 * state's buffer, and returns the same state. If both are empty, it releases the buffer, recycles
 * the state and returns null.
 */
package app.tracking;

public final class BufferFlusher implements Mapper {
    public final int flags;

    public final PaywallEvent session;
    public final int mode;

    public BufferFlusher(PaywallEvent session, int flags, int mode) {
        this.mode = mode;
        this.session = session;
        this.flags = flags;
    }

    @Override
    public final Object apply(Object state) {
        // Both branches run identical steps, so mode has no effect on the result.
        switch (mode) {
            case 0:
                TvProfileClickContinuation request = (TvProfileClickContinuation) state;
                if (request == null) {
                    return null;
                }
                if (!request.pendingKeys.isEmpty() || !request.cache.isEmpty()) {
                    PacketBuffer buffer = request.buffer;
                    session.flush();
                    buffer.writeInt(0);
                    buffer = request.buffer;
                    buffer.writeInt(flags);
                    return request;
                }
                // Callers must not touch the state after a null return, because its buffer and the
                // state itself have been handed back for reuse.
                request.buffer.release();
                request.recycle();
                return null;
            default:
                request = (TvProfileClickContinuation) state;
                if (request == null) {
                    return null;
                }
                if (!request.pendingKeys.isEmpty() || !request.cache.isEmpty()) {
                    PacketBuffer buffer = request.buffer;
                    session.flush();
                    buffer.writeInt(0);
                    buffer = request.buffer;
                    buffer.writeInt(flags);
                    return request;
                }
                request.buffer.release();
                request.recycle();
                return null;
        }
    }
}
