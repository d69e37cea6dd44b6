package app.widget;

public final class LocationWidgetDataSerializers {
    /**
     * Returns the shared singleton. No serializer is created per call.
     */
    public final K5.a_2 serializer() {
        return LocationWidgetDataSerializer.INSTANCE;
    }
}
