package app.ui.tasks;

import app.widget.HomeWidgetStyle;

/**
 * Passes the form values and three callbacks to h6.b_2.H. amount stays a boxed
 * Double, so null is passed through rather than unboxed here.
 */
public final class FormFieldContent implements r5.e_2 {
    public final HomeWidgetStyle style;
    public final String title;
    public final Double amount;
    public final String note;
    public final r5.a_2 onChange;
    public final r5.a_2 onFocus;
    public final r5.e_2 onDone;

    public FormFieldContent(HomeWidgetStyle homeWidgetStyle, String title, Double amount, String note, r5.a_2 onChange, r5.a_2 onFocus, r5.e_2 onDone, int changed) {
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
        t.k_2 composer = (t.k_2) composerArg;
        ((Number) changedArg).intValue();
        h6.b_2.H(style, title, amount, note, onChange, onFocus, onDone, composer, t.b_2.g(1));
        return d5.x_2.a;
    }
}
