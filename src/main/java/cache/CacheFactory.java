/*
 * Builds the DiskCache for a directory, size limit and dispatcher, and keeps the file system
 * passed in alongside it.
 */
package cache;

import okio.FileSystem;
import okio.Path;

import scheduling.DefaultDispatcher;

public final class CacheFactory {
    public final FileSystem fileSystem;
    public final DiskCache cache;

    public CacheFactory(long maxSize, DefaultDispatcher dispatcher, FileSystem fileSystem, Path path) {

        this.fileSystem = fileSystem;
        cache = new DiskCache(maxSize, dispatcher, fileSystem, path);
    }

}
