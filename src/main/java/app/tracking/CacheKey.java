/*
 * Composite map key made of a tag byte and two byte arrays, compared by content. Because of this,
 * a freshly built key finds an existing HashMap entry, which CounterUpdater relies on.
 */
package app.tracking;

import java.util.Arrays;

public final class CacheKey {
    public final byte tag;
    public final byte[] prefix;
    public final byte[] suffix;

    public static final byte[] EMPTY = new byte[0];

    public CacheKey(byte tag, byte[] prefix, byte[] suffix) {
        this.tag = tag;
        // A null prefix becomes EMPTY, so null and empty prefixes give equal keys. The suffix is
        // kept as passed, and Arrays.equals counts two null suffixes as equal.
        if (prefix != null) {
            this.prefix = prefix;
        } else {
            this.prefix = EMPTY;
        }
        this.suffix = suffix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;
        final CacheKey otherKey = (CacheKey) other;
        if (tag != otherKey.tag) return false;
        if (!Arrays.equals(suffix, otherKey.suffix)) return false;
        return Arrays.equals(prefix, otherKey.prefix);
    }

    @Override
    public final int hashCode() {
        // Example: tag 1 with an empty prefix gives 41*124 = 5084, then 41*(5084+1) = 208485, plus
        // the suffix hash (0 for null).
        int result = 41 * (123 + tag);
        result = 41 * (result + Arrays.hashCode(prefix));
        return result + Arrays.hashCode(suffix);
    }
}
