/*
 * Draws a rounded bar as a Glance box: width from size, height 8 Dp, corner radius 40 Dp, filled
 * with the style's accent colour, with RecurringItemComposables.lambda as its child. The
 * changed-flag skip check runs first, and nothing is drawn when it holds.
 */
package app.ui.tasks;

import androidx.compose.ui.unit.Dp;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.unit.ColorProvider;
import app.widget.HomeWidgetStyle;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

public final class PaddedIconContent implements Function2<Object, Object, Object> {
    /**
     * Bar width in Dp; the height stays 8 whatever this value is.
     */
    public final float size;
    /**
     * Read only when drawing, so a null style throws NullPointerException only when the skip check
     * fails.
     */
    public final HomeWidgetStyle style;

    public PaddedIconContent(float size, HomeWidgetStyle homeWidgetStyle) {
        this.size = size;
        this.style = homeWidgetStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // The chain is built in this order: size from the field, a fixed 8, a fixed 40 through
            // CornerRadiusModifier, then the accent tint. Keep the b calls in this order.
            GlanceModifier sizedModifier = new WidthModifier(new Dp(size)).then(new HeightModifier(new Dp(8)));
            GlanceModifier roundedModifier = sizedModifier.then(new CornerRadiusModifier(new Dp(40)));
            // colorAccentHex is converted by UiHelpers.color once for each ColorProvider argument,
            // so both arguments get the same value.
            ColorProvider tint = new ColorProvider(UiHelpers.color(style.colorAccentHex), UiHelpers.color(style.colorAccentHex));
            // The child lambda wraps ItemTypeContent.RECURRING, which draws nothing of its own.
            RuntimeKt.BoxLayout(roundedModifier.then(new BackgroundModifier(tint)), null, RecurringItemComposables.lambda, composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
