/*
 * Immutable bundle of modifier booleans plus three links to other ModifierFlags instances. The
 * constructor applies a bit mask of defaults to its arguments before assigning the fields, and the
 * static block builds DEFAULT on top of a fully defaulted base instance.
 */
package app.core3;

public final class ModifierFlags extends Object
{
    public static final ModifierFlags DEFAULT;

    public final boolean isPublic;
    public final boolean isStatic;
    public final boolean isFinal;
    public final boolean isAbstract;
    public final boolean isSynthetic;
    public final ModifierFlags parent;
    public final boolean isDefault;
    public final ModifierFlags outer;
    public final ModifierFlags next;
    public final boolean isInline;

    // Each set bit of mask replaces the matching argument with its default value.
    public ModifierFlags(boolean isPublic, boolean isStatic, boolean isFinal, boolean isAbstract, boolean isSynthetic, ModifierFlags parent, boolean isDefault, ModifierFlags outer, ModifierFlags next, boolean isInline, int mask)
    {
        int i = mask & 1;
        if (i != 0)
        {
            isPublic = true;
        }

        if ((mask & 2) != 0)
        {
            isStatic = true;
        }

        if ((mask & 4) != 0)
        {
            isFinal = false;
        }

        if ((mask & 8) != 0)
        {
            isAbstract = false;
        }

        if ((mask & 16) != 0)
        {
            isSynthetic = false;
        }

        if ((mask & 32) != 0)
        {
            parent = null;
        }

        if ((mask & 64) != 0)
        {
            isDefault = true;
        }

        // This runs after the bit-32 step, so outer and next copy parent as it stands at that
        // point; if bit 32 is also set, they become null.
        if ((mask & 128) != 0)
        {
            outer = parent;
        }

        if ((mask & 256) != 0)
        {
            next = parent;
        }

        if ((mask & 512) != 0)
        {
            isInline = false;
        }

        this.isPublic = isPublic;
        this.isStatic = isStatic;
        this.isFinal = isFinal;
        this.isAbstract = isAbstract;
        this.isSynthetic = isSynthetic;
        this.parent = parent;
        this.isDefault = isDefault;
        this.outer = outer;
        this.next = next;
        this.isInline = isInline;
    }

    static
    {
        ModifierFlags base;
        // 1023 sets all ten mask bits, so base has isPublic, isStatic and isDefault true, every
        // other boolean false, and parent, outer and next null.
        base = new ModifierFlags(false, false, false, false, false, null, false, null, null, false, 1023);
        // 988 is 512+256+128+64+16+8+4, which leaves bits 1, 2 and 32 clear. DEFAULT therefore
        // keeps base as parent, points outer and next at base too, has isDefault true and has
        // every other boolean false.
        DEFAULT = new ModifierFlags(false, false, false, false, false, base, false, null, null, false, 988);
    }
}
