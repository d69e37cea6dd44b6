/*
 * Companion-style accessor returning the shared UpcomingWidgetDataSerializer singleton.
 */
package app.widget;

import kotlinx.serialization.KSerializer;

public final class UpcomingWidgetDataSerializers {
    public final KSerializer<UpcomingWidgetData> serializer() {
        return UpcomingWidgetDataSerializer.INSTANCE;
    }
}
