/*
 * Abstract base that fixes a type string at construction and exposes it read-only through the
 * final getType.
 */
package app.download2;

public abstract class TypedItem {
    private final String type;

    public TypedItem(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
