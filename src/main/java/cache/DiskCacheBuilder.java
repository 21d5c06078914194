/*
 * Holds cache settings and turns them into a CacheFactory, sizing the cache as a share of the disk
 * that holds the directory.
 */
package cache;

import android.os.StatFs;

import app.adapters.FloatUtils;

import java.io.File;

import okio.FileSystem;
import okio.Path;

import scheduling.DefaultDispatcher;

public final class DiskCacheBuilder {
    public DefaultDispatcher dispatcher;
    public FileSystem fileSystem;
    public long maxSize;
    public long minSize;
    public double maxSizeRatio;
    public Path directory;

    public final CacheFactory build() {
        Path path = directory;
        if (path != null) {
            long l = 0L;
            // With a ratio of zero or less the size stays 0.
            if (maxSizeRatio > 0.0) {
                try {
                    File localFile = ((Path)path).toFile();
                    localFile.mkdir();
                    StatFs statFs = new StatFs(localFile.getAbsolutePath());
                    // Example: ratio 0.02 on 1,000,000 blocks of 4096 bytes gives 81,920,000
                    // bytes, which is then clamped into minSize..maxSize.
                    l = (long)(maxSizeRatio * (double)statFs.getBlockCountLong() * (double)statFs.getBlockSizeLong());
                    l = FloatUtils.coerceIn(l, minSize, maxSize);
                } catch (Exception exception) {
                    // Any failure creating the directory or reading its stats falls back to
                    // minSize.
                    l = minSize;
                }
            }
            return new CacheFactory(l, dispatcher, fileSystem, path);
        }
        throw new IllegalStateException("directory == null");
    }
}
