/*
 * Accessor returning the single shared TagSpanSerializer instance.
 */
package app.widget;

import kotlinx.serialization.KSerializer;

public final class TagSpanSerializers {
    public final KSerializer<TagSpan> serializer() {
        return TagSpanSerializer.INSTANCE;
    }
}
