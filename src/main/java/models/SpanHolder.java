/*
 * Abstract base whose only member is a shared companion object.
 */
package models;

public abstract class SpanHolder {
    public static final SpanHolderCompanion Companion = new SpanHolderCompanion();
}
