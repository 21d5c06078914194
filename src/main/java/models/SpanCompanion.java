package models;

import bounds.SpanBounds;
import kotlinx.serialization.KSerializer;
import serializers.SpanSerializer;

public final class SpanCompanion {
    /**
     * Builds a Span around a new SpanBounds that holds first and second in that order.
     */
    public static Span of(long first, long second) {
        // reads the companion and a static of SpanBounds before building the value
        Object companion = Span.Companion;
        int initToken = SpanBounds.initToken;
        SpanBounds bounds = new SpanBounds(first, second);
        return new Span(bounds);
    }

    /**
     * Returns the shared SpanSerializer singleton, not a new serializer.
     */
    public final KSerializer serializer() {
        return SpanSerializer.INSTANCE;
    }
}
