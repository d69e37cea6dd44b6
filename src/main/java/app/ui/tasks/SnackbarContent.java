/*
 * Renders the stored message as a single text element through RuntimeKt.LabelText, styled from the
 * widget style. It first runs the same changed-flag skip check as the other contents.
 */
package app.ui.tasks;

import androidx.compose.ui.unit.TextUnit;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;
import app.widget.HomeWidgetStyle;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

public final class SnackbarContent implements Function2<Object, Object, Object> {
    public final HomeWidgetStyle style;
    /**
     * Passed straight to LabelText; no trimming or empty-string check happens here.
     */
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
        // For example, changedArg 10 (binary 1010) masks to 10, so the text is always drawn.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // getSp(18) returns a long that TextUnit then wraps; the size is fixed here rather
            // than taken from style.
            long fontSize = RuntimeKt.getSp(18);
            ColorProvider color = new ColorProvider(UiHelpers.color(this.style.colorAccentHex), UiHelpers.color(this.style.colorAccentHex));
            // The message is drawn at 18sp with weight 700, using the accent colour
            // for both tint arguments. Nothing is drawn when the skip check holds.
            TextStyle textStyle = new TextStyle(color, new TextUnit(fontSize), new FontWeight(700), 120);
            RuntimeKt.LabelText(this.message, null, textStyle, 1, composer, 3072, 2);
        }
        return Unit.INSTANCE;
    }
}
