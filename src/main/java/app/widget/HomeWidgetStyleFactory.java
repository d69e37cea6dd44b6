package app.widget;

import helpers.UiHelpers;
import kotlinx.serialization.KSerializer;
import runtime.Colors;

public final class HomeWidgetStyleFactory {
    public final KSerializer<HomeWidgetStyle> serializer() {
        return HomeWidgetStyleSerializer.INSTANCE;
    }

    /**
     * Style with transparency fixed at 0.8 and five default colours passed through UiHelpers.toArgb.
     */
    public static HomeWidgetStyle defaults() {
        return new HomeWidgetStyle(UiHelpers.toArgb(Colors.White), UiHelpers.toArgb(Colors.LightGray), UiHelpers.toArgb(Colors.Blue), UiHelpers.toArgb(Colors.Black), UiHelpers.toArgb(Colors.Gray));
    }
}
