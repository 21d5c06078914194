/*
 * Fills a static int table sized by TypeVariance.values().length: slot 1 gets 1, slot 0 gets 2,
 * and slot 2 gets 3. Any further slots stay 0.
 */
package app.reflect;

public abstract class VarianceMapping {
    public static final int[] $SwitchMap$app$reflect$TypeVariance;

    static {
        int[] mapping = new int[TypeVariance.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from reading the enum field skips
        // only that slot and leaves it at 0.
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflect$TypeVariance = mapping;
    }
}
