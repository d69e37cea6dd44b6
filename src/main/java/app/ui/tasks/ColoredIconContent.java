/*
 * Draws a full-width strip one Dp tall, filled with the stored colour at a quarter alpha, as a
 * Glance box whose child is TaskItemComposables.lambda. invoke first checks the changed flags and,
 * when the masked bits equal 2 and the composer reports skipping, skips the whole group and draws
 * nothing.
 */
package app.ui.tasks;

import androidx.compose.ui.unit.Dp;
import androidx.glance.BackgroundModifier;
import androidx.glance.layout.HeightModifier;
import androidx.glance.unit.ColorProvider;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Colors;
import runtime.RuntimeKt;
import runtime.UiComposer;

public final class ColoredIconContent implements Function2<Object, Object, Object> {
    /**
     * Packed colour as a long; the tint is derived from it again on every call that is not
     * skipped.
     */
    public final long color;


    public ColoredIconContent(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // Mask 11 keeps bits 0, 1 and 3, so changedArg 6 (binary 110) masks to 2 and can skip,
        // while 3 masks to 3 and always draws.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            HeightModifier height = new HeightModifier(new Dp(1));
            // Both tint arguments are the same derived colour, color with its alpha set to 0.25f
            // by withAlpha.
            ColorProvider tint = new ColorProvider(RuntimeKt.withAlpha(this.color, 0.25f), RuntimeKt.withAlpha(this.color, 0.25f));
            // The modifier applies height, then background, then fillMaxWidth. The child lambda
            // wraps ItemTypeContent.NONE, which draws nothing of its own.
            RuntimeKt.BoxLayout(UiHelpers.fillMaxWidth(height.then(new BackgroundModifier(tint))), null, TaskItemComposables.lambda, composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
