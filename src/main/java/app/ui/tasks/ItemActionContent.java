/*
 * Captures a list entry, a colour and a one-argument click callback, and renders them as a status
 * checkbox when invoke supplies a composer.
 */
package app.ui.tasks;

import app.lists.ListEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;
import widgets.WidgetUi;

/**
 * Forwards item, color and onClick to WidgetUi.statusCheckbox. changedArg is only cast, and a
 * fixed ChangedFlags.update(1) is passed instead.
 */
public final class ItemActionContent implements Function2<Object, Object, Object> {
    public final ListEntry item;
    public final long color;
    public final Function1<Object, Object> onClick;


    /**
     * changed is accepted but discarded; only item, color and onClick are kept for invoke.
     */
    public ItemActionContent(ListEntry item, long color, Function1<Object, Object> onClick, int changed) {
        this.item = item;
        this.color = color;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        int changed = ChangedFlags.update(1);
        WidgetUi.statusCheckbox(item, color, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
