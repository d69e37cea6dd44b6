/*
 * Draws the drawable iconRes as a square Glance image, tinted with the stored colour through a
 * tint ColorFilter.
 */
package app.ui.tasks;

import androidx.compose.ui.unit.Dp;
import androidx.glance.ColorFilter;
import androidx.glance.ImageProvider;
import androidx.glance.TintColorFilterParams;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.unit.ColorProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

/**
 * Draws like TaskStatusIcon, but with a caller-chosen drawable and colour at 28 units. It is
 * skipped when the masked bits equal 2 and composer.skipping() is true.
 */
public final class StateIconContent implements Function2<Object, Object, Object> {
    /**
     * Resource id passed straight to ImageProvider; it is not checked here.
     */
    public final int iconRes;
    /**
     * Used for both ColorProvider arguments, so the tint is identical in both slots.
     */
    public final long color;

    public StateIconContent(int iconRes, long color) {
        this.iconRes = iconRes;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageProvider icon = new ImageProvider(iconRes);
            // This one value feeds both WidthModifier and HeightModifier, so changing it resizes
            // both sides and the image stays square.
            float size = 28;
            RuntimeKt.Image(icon, "state", new WidthModifier(new Dp(size)).then(new HeightModifier(new Dp(size))), 0, new ColorFilter(new TintColorFilterParams(new ColorProvider(color, color))), composer, 32824);
        }
        return Unit.INSTANCE;
    }
}
