/*
 * Companion-style accessor returning the shared LocationWidgetDataSerializer singleton.
 */
package app.widget;

import kotlinx.serialization.KSerializer;

public final class LocationWidgetDataSerializers {
    public final KSerializer<LocationWidgetData> serializer() {
        return LocationWidgetDataSerializer.INSTANCE;
    }
}
