package app.ui.tasks;

import app.lists.ListEntry;
import widgets.WidgetUi;

/**
 * Forwards item, color and onClick to WidgetUi.statusCheckbox. changedArg is only cast, and a
 * fixed t.b_2.g(1) is passed instead.
 */
public final class ItemActionContent implements r5.e_2 {
    public final ListEntry item;
    public final long color;
    public final r5.c_2 onClick;


    public ItemActionContent(ListEntry item, long color, r5.c_2 onClick, int changed) {
        this.item = item;
        this.color = color;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t.k_2 composer = (t.k_2) composerArg;
        ((Number) changedArg).intValue();
        int changed = t.b_2.g(1);
        WidgetUi.statusCheckbox(item, color, onClick, composer, changed);
        return d5.x_2.a;
    }
}
