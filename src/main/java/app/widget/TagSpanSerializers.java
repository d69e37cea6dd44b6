package app.widget;

public final class TagSpanSerializers {
    /**
     * Returns the shared singleton instead of creating a serializer.
     */
    public final K5.a_2 serializer() {
        return TagSpanSerializer.INSTANCE;
    }
}
