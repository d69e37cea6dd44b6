package app.ui.tasks;

import runtime.UiComposer;
import runtime.RuntimeKt;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.widget.HomeWidgetStyle;

public final class PaddedIconContent implements Function2<Object, Object, Object> {
    public final float size;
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
            // u0.A_2, then the accent tint. Keep the b calls in this order.
            s0.m_2 sizedModifier = new B0.s_2(new G0.b_2(size)).b(new B0.m_2(new G0.b_2(8)));
            s0.m_2 roundedModifier = sizedModifier.b(new u0.A_2(new G0.b_2(40)));
            A0.a_2 tint = new A0.a_2(UiHelpers.color(style.colorAccentHex), UiHelpers.color(style.colorAccentHex));
            // The container content is RecurringItemComposables.lambda, which draws nothing.
            RuntimeKt.BoxLayout(roundedModifier.b(new s0.b_2(tint)), null, RecurringItemComposables.lambda, composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
