/*
 * File system wrapper that creates any missing parent directories before opening a sink, then
 * leaves the opening itself to the wrapped file system.
 */
package cache;

import app.audio.ForwardingFileSystem;

import okio.FileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends app.audio.ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    @Override
    public final Sink sink(Path path, boolean mustCreate) {
        try {
            Path parent = path.parent();
            // A path with no parent, such as a root, goes straight to the delegate.
            if (parent != null) {
                createDirectories(parent);
            }
            return super.sink(path, mustCreate);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
