package app.ui.tasks;

import app.widget.HomeWidgetStyle;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;

/**
 * Forwards text, style and padding to UiHelpers.description with a fixed ChangedFlags.update(1). changedArg must be a Number,
 * but its value is ignored.
 */
public final class TextActionContent implements Function2<Object, Object, Object> {
    public final String text;
    public final HomeWidgetStyle style;
    public final int padding;

    public TextActionContent(String text, HomeWidgetStyle homeWidgetStyle, int padding, int changed) {
        this.text = text;
        this.style = homeWidgetStyle;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        int changed = ChangedFlags.update(1);
        UiHelpers.description(text, style, padding, composer, changed);
        return Unit.INSTANCE;
    }
}
