/*
 * Draws one of two status icons coloured from the widget style. Kind 0 draws a lock drawable at 32
 * Dp tinted with the accent colour. Every other kind draws a recurring-task drawable at 26 Dp
 * tinted with the secondary text colour. Each branch runs the changed-flag skip check first and
 * draws nothing when it holds.
 */
package app.ui.tasks;

import androidx.compose.ui.unit.Dp;
import androidx.glance.ColorFilter;
import androidx.glance.ImageProvider;
import androidx.glance.TintColorFilterParams;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.unit.ColorProvider;
import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.R;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

public final class TaskStatusIcon implements Function2<Object, Object, Object> {
    /**
     * Both drawing branches read colour fields from style, so a null style throws
     * NullPointerException only when the skip check fails.
     */
    public final HomeWidgetStyle style;
    /**
     * Only 0 is handled specially; values such as 1, 5 or -1 all show the recurring icon.
     */
    public final int kind;


    public TaskStatusIcon(HomeWidgetStyle homeWidgetStyle, int kind) {
        this.kind = kind;
        this.style = homeWidgetStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                // Mask 11 keeps bits 0, 1 and 3. Drawing is skipped only when those bits equal
                // exactly 2 and composer.skipping() is true.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageProvider icon = new ImageProvider(R.drawable.lock_filled);
                    // The accent colour is converted twice, into separate locals with the same
                    // value, one for each ColorProvider slot.
                    long tint = UiHelpers.color(style.colorAccentHex);
                    long tint2 = UiHelpers.color(style.colorAccentHex);
                    // One variable feeds both width and height, so the lock stays square.
                    float size = 32;
                    RuntimeKt.Image(icon, "state", new WidthModifier(new Dp(size)).then(new HeightModifier(new Dp(size))), 0, new ColorFilter(new TintColorFilterParams(new ColorProvider(tint, tint2))), composer, 32824);
                }
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.skipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ImageProvider icon2 = new ImageProvider(R.drawable.recurring_task);
                    // Here 26 is written inline twice, so both literals must change together to
                    // keep the icon square.
                    RuntimeKt.Image(icon2, "state", new WidthModifier(new Dp(26)).then(new HeightModifier(new Dp(26))), 0, new ColorFilter(new TintColorFilterParams(new ColorProvider(UiHelpers.color(style.textColorSecondaryHex), UiHelpers.color(style.textColorSecondaryHex)))), composer2, 32824);
                }
                return Unit.INSTANCE;
        }
    }
}
