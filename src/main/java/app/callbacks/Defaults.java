package app.callbacks;

import io.flutter.plugins.webviewflutter.TaggedPigeonObject;

public interface Defaults {
    /**
     * Shared TaggedPigeonObject instance, built once with 28 when this interface loads.
     */
    public static final TaggedPigeonObject DEFAULT_CLIENT = new TaggedPigeonObject(28);
}
