package app.ui.tasks;

import runtime.UiComposer;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.R;

/**
 * Draws one of two fixed icons tinted from the task style. Kind 0 draws a 32-unit lock icon in the
 * accent colour. Any other kind draws a 26-unit recurring icon in the secondary colour.
 */
public final class TaskStatusIcon implements Function2<Object, Object, Object> {
    public final HomeWidgetStyle style;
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
                    s0.a_2 icon = new s0.a_2(R.drawable.lock_filled);
                    long tint = UiHelpers.color(style.colorAccentHex);
                    long tint2 = UiHelpers.color(style.colorAccentHex);
                    float size = 32;
                    n6.a_2.b(icon, "state", new B0.s_2(new G0.b_2(size)).b(new B0.m_2(new G0.b_2(size))), 0, new s0.c_2(new s0.p_2(new A0.a_2(tint, tint2))), composer, 32824);
                }
                return Unit.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.skipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    s0.a_2 icon2 = new s0.a_2(R.drawable.recurring_task);
                    n6.a_2.b(icon2, "state", new B0.s_2(new G0.b_2(26)).b(new B0.m_2(new G0.b_2(26))), 0, new s0.c_2(new s0.p_2(new A0.a_2(UiHelpers.color(style.textColorSecondaryHex), UiHelpers.color(style.textColorSecondaryHex)))), composer2, 32824);
                }
                return Unit.INSTANCE;
        }
    }
}
