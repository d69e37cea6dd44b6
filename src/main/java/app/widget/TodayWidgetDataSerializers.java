/*
 * Accessor returning the single shared TodayWidgetDataSerializer instance.
 */
package app.widget;

import kotlinx.serialization.KSerializer;

public final class TodayWidgetDataSerializers {
    public final KSerializer<TodayWidgetData> serializer() {
        return TodayWidgetDataSerializer.INSTANCE;
    }
}
