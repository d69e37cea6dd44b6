package app.ui.tasks;

import runtime.UiComposer;
import runtime.RuntimeKt;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.widget.HomeWidgetStyle;

public final class SnackbarContent implements Function2<Object, Object, Object> {
    public final HomeWidgetStyle style;
    public final String message;

    public SnackbarContent(
        HomeWidgetStyle homeWidgetStyle,
        String message
    ) {
        this.style = homeWidgetStyle;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            long fontSize = RuntimeKt.getSp(18);
            A0.a_2 color = new A0.a_2(UiHelpers.color(this.style.colorAccentHex), UiHelpers.color(this.style.colorAccentHex));
            // The message is drawn at 18sp with weight 700, using the accent colour
            // for both tint arguments. Nothing is drawn when the skip check holds.
            F0.g_2 textStyle = new F0.g_2(color, new F.c_2(fontSize), new F0.b_2(700), 120);
            RuntimeKt.LabelText(this.message, null, textStyle, 1, composer, 3072, 2);
        }
        return Unit.INSTANCE;
    }
}
