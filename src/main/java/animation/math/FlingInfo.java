/*
 * Immutable value holding a fling's starting velocity, distance and duration, with field-by-field
 * equality, matching hashing and a readable string form.
 */
package animation.math;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float velocity, float distance, long duration) {
        this.initialVelocity = velocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlingInfo)) {
            return false;
        }
        FlingInfo flingInfo = (FlingInfo) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
    }

    @Override
    public final int hashCode() {
        // Computes (bits(distance) + bits(velocity)*31)*31 + hash(duration), so objects that
        // equals matches also hash alike.
        return Long.hashCode(this.duration) + MathUtils.hashFloat(this.distance, Float.floatToIntBits(this.initialVelocity) * 31, 31);
    }

    @Override
    public final String toString() {
        // Yields FlingInfo(initialVelocity=…, distance=…, duration=…); appendLong adds the closing
        // parenthesis.
        return MathUtils.appendLong(new StringBuilder("FlingInfo(initialVelocity=").append(this.initialVelocity).append(", distance=").append(this.distance)
                .append(", duration="), this.duration, ')');
    }
}
