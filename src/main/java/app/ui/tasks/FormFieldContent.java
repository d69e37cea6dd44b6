/*
 * Captures the inputs of a form header at construction, so the composition runtime can later
 * render them by calling invoke with a composer.
 */
package app.ui.tasks;

import app.widget.HomeWidgetStyle;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;

/**
 * Passes the form values and three callbacks to UiHelpers.header. amount stays a boxed
 * Double, so null is passed through rather than unboxed here.
 */
public final class FormFieldContent implements Function2<Object, Object, Object> {
    public final HomeWidgetStyle style;
    public final String title;
    public final Double amount;
    public final String note;
    public final Function0<Object> onChange;
    public final Function0<Object> onFocus;
    public final Function2<Object, Object, Object> onDone;

    /**
     * The changed parameter is accepted but not stored; invoke always uses a fixed
     * ChangedFlags.update(1) instead.
     */
    public FormFieldContent(HomeWidgetStyle homeWidgetStyle, String title, Double amount, String note, Function0<Object> onChange, Function0<Object> onFocus, Function2<Object, Object, Object> onDone, int changed) {
        this.style = homeWidgetStyle;
        this.title = title;
        this.amount = amount;
        this.note = note;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        UiHelpers.header(style, title, amount, note, onChange, onFocus, onDone, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
