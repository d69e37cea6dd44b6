package app.ui.tasks;

import decor.DecorUi;

public final class DividerContent implements r5.e_2 {
    public final long color;
    public final float width;
    public final int padding;
    public final int modifier;


    public DividerContent(long color, float width, int padding, int modifier) {
        this.color = color;
        this.width = width;
        this.padding = padding;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t.k_2 composer = (t.k_2) composerArg;
        ((Number) changedArg).intValue();
        // padding | 1 always sets the lowest bit before t.b_2.g, so padding 4 becomes 5.
        // changedArg must be a Number, but its value is ignored.
        int changed = t.b_2.g(padding | 1);
        DecorUi.divider(color, width, composer, changed, modifier);
        return d5.x_2.a;
    }
}
