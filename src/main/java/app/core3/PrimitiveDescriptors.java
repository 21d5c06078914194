/*
 * Base type for primitive descriptors that also holds eight shared PrimitiveDescriptor constants,
 * one per listed PrimitiveKind value, so callers can reuse these instances instead of creating new
 * ones. Every descriptor's text form comes from TypeFormatter.format.
 */
package app.core3;

public abstract class PrimitiveDescriptors extends Object
{
    public static final PrimitiveDescriptor booleanType = new PrimitiveDescriptor(types.PrimitiveKind.BOOLEAN);
    public static final PrimitiveDescriptor charType = new PrimitiveDescriptor(types.PrimitiveKind.CHAR);
    public static final PrimitiveDescriptor byteType = new PrimitiveDescriptor(types.PrimitiveKind.BYTE);
    public static final PrimitiveDescriptor shortType = new PrimitiveDescriptor(types.PrimitiveKind.SHORT);
    public static final PrimitiveDescriptor intType = new PrimitiveDescriptor(types.PrimitiveKind.INT);
    public static final PrimitiveDescriptor floatType = new PrimitiveDescriptor(types.PrimitiveKind.FLOAT);
    public static final PrimitiveDescriptor longType = new PrimitiveDescriptor(types.PrimitiveKind.LONG);
    public static final PrimitiveDescriptor doubleType = new PrimitiveDescriptor(types.PrimitiveKind.DOUBLE);

    /**
     * This method is final, so PrimitiveDescriptor and any other subtype always print through
     * TypeFormatter.
     */
    @Override
    public final String toString()
    {
        return TypeFormatter.format(this);
    }
}
