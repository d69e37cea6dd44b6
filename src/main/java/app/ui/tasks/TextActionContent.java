package app.ui.tasks;

import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.widget.HomeWidgetStyle;

/**
 * Forwards text, style and padding to UiHelpers.description with a fixed t.b_2.g(1). changedArg must be a Number,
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
        t.k_2 composer = (t.k_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = t.b_2.g(1);
        UiHelpers.description(text, style, padding, composer, changed);
        return Unit.INSTANCE;
    }
}
