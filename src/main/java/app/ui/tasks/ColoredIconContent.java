package app.ui.tasks;

import runtime.UiComposer;
import runtime.RuntimeKt;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredIconContent implements Function2<Object, Object, Object> {
    public final long color;


    public ColoredIconContent(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            B0.m_2 height = new B0.m_2(new G0.b_2(1));
            // Both tint arguments are the same derived colour, color combined with 0.25f by
            // D.a_2.a.
            A0.a_2 tint = new A0.a_2(D.a_2.a(this.color, 0.25f), D.a_2.a(this.color, 0.25f));
            // The container content is TaskItemComposables.lambda, which draws nothing.
            RuntimeKt.BoxLayout(UiHelpers.fillMaxWidth(height.b(new s0.b_2(tint))), null, TaskItemComposables.lambda, composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
