/*
 * Companion whose serializer method hands back the shared SpanHolderSerializer instance.
 */
package models;

import kotlinx.serialization.KSerializer;
import serializers.SpanHolderSerializer;

public final class SpanHolderCompanion {
    public final KSerializer serializer() {
        return SpanHolderSerializer.INSTANCE;
    }
}
