/*
 * Groups small static helpers: point-slope interpolation, hash mixing, string closing, and
 * two-step calls into a registry and a ComposeState.
 */
package animation.math;

import bytes.ByteReader;

import derivedstate.ComposeState;

import paywall.PaywallEvent;

import registry.ReaderRegistry;

public abstract class MathUtils {
    public static final void registerReader(ReaderRegistry registry, ByteReader reader, int i) {
        registry.register(i, reader);
    }

    public static final float lerp(float f, float f2, float f3, float f4) {
        // Point-slope form with value f4 at f2 and slope f3; for example, lerp(0.3, 0.25, 2, 0.4)
        // = 0.05*2 + 0.4 = 0.5.
        return ((f - f2) * f3) + f4;
    }

    public static final int hashFloat(float f, int i, int i2) {
        return (Float.floatToIntBits(f) + i) * i2;
    }

    public static final ClassCastException castFailure(Object obj) {
        // A null obj throws NullPointerException here. Otherwise a new exception is returned, not
        // thrown, for the caller to throw.
        obj.getClass();
        return new ClassCastException();
    }

    public static final String appendFloat(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        // Returns the whole builder contents, not only the appended part.
        return sb.toString();
    }

    public static final String appendLong(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static final void applyPair(int i, ComposeState composeState, int i2, PaywallEvent paywallEvent) {
        // The group is started before the event is bound into it.
        composeState.startGroup(i);
        composeState.bind(i2, paywallEvent);
    }
}
