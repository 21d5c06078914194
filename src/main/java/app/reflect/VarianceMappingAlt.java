/*
 * Fills a static int table sized by TypeVariance.values().length with slots 0, 1 and 2 set to 1, 2
 * and 3. This puts the first two values in the opposite order from VarianceMapping.
 */
package app.reflect;

public abstract class VarianceMappingAlt {
    public static final int[] $SwitchMap$app$reflect$TypeVariance;

    static {
        int[] mapping = new int[TypeVariance.values().length];
        // Each write is in its own try, so a NoSuchFieldError from the enum field access leaves
        // only that slot at 0.
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflect$TypeVariance = mapping;
    }
}
