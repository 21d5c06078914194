/*
 * A PrimitiveDescriptors subtype carrying one primitive kind, fixed at construction.
 */
package app.core3;

public final class PrimitiveDescriptor extends PrimitiveDescriptors
{
    public final types.PrimitiveKind kind;

    public PrimitiveDescriptor(types.PrimitiveKind kind)
    {
        this.kind = kind;
    }
}
