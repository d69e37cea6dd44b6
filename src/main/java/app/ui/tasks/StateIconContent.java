package app.ui.tasks;

import runtime.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws like TaskStatusIcon, but with a caller-chosen drawable and colour at 28 units. It is
 * skipped when the masked bits equal 2 and composer.skipping() is true.
 */
public final class StateIconContent implements Function2<Object, Object, Object> {
    public final int iconRes;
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
            s0.a_2 icon = new s0.a_2(iconRes);
            float size = 28;
            n6.a_2.b(icon, "state", new B0.s_2(new G0.b_2(size)).b(new B0.m_2(new G0.b_2(size))), 0, new s0.c_2(new s0.p_2(new A0.a_2(color, color))), composer, 32824);
        }
        return Unit.INSTANCE;
    }
}
