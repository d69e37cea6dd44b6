package app.ui.tasks;

import androidx.glance.GlanceModifier;
import app.widget.HomeWidgetStyle;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;

/**
 * Forwards all fields to UiHelpers.progressBar. value is a primitive double, so it can never be null, unlike the
 * Double amounts in other contents.
 */
public final class ValueTextContent implements Function2<Object, Object, Object> {
    public final float size;
    public final HomeWidgetStyle style;
    public final GlanceModifier modifier;
    public final double value;
    public final String label;

    public ValueTextContent(float size, HomeWidgetStyle homeWidgetStyle, GlanceModifier modifier, double value, String label, int changed) {
        this.size = size;
        style = homeWidgetStyle;
        this.modifier = modifier;
        this.value = value;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        UiHelpers.progressBar(size, style, modifier, value, label, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
