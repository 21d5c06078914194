/*
 * Sink wrapper that turns I/O errors into a flag and a callback instead of exceptions. After the
 * first error, writes are dropped but still consume their bytes from the buffer, so callers carry
 * on as if writing had worked.
 */
package cache;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;

import app.audio.ForwardingSink;

import app.player.DispatchLambda;

public final class FaultHidingSink extends app.audio.ForwardingSink {

    public final DispatchLambda onError;

    public boolean hasErrored;

    public FaultHidingSink(Sink sink, DispatchLambda dispatchLambda) {
        super(sink);
        this.onError = dispatchLambda;
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                // Only IOExceptions are absorbed here; anything else is rethrown.
                throw (RuntimeException) e;
            }
            hasErrored = true;
            onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            hasErrored = true;
            onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        if (hasErrored) {
            // Skipping the bytes leaves the source buffer as a successful write would.
            buffer.skip(byteCount);
            return;
        }
        try {
            super.write(buffer, byteCount);
        } catch (IOException e) {
            hasErrored = true;
            onError.invoke(e);
        }
    }
}
