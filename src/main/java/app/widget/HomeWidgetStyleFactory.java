package app.widget;

import helpers.UiHelpers;
import kotlinx.serialization.KSerializer;

public final class HomeWidgetStyleFactory {
    public final KSerializer<HomeWidgetStyle> serializer() {
        return HomeWidgetStyleSerializer.INSTANCE;
    }

    /**
     * Style with transparency fixed at 0.8 and five D.a_2 colors passed through UiHelpers.toArgb.
     */
    public static HomeWidgetStyle defaults() {
        return new HomeWidgetStyle(UiHelpers.toArgb(D.a_2.d_2), UiHelpers.toArgb(D.a_2.c), UiHelpers.toArgb(D.a_2.e), UiHelpers.toArgb(D.a_2.a), UiHelpers.toArgb(D.a_2.b));
    }
}
