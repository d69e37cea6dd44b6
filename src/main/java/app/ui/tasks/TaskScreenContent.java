package app.ui.tasks;

import app.channels.ItemChannelNames;
import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.App;

import java.util.List;

/**
 * Holds every argument of ItemChannelNames.taskScreen and passes them in the same order. A new
 * parameter there needs a field and a constructor argument here in the matching position.
 */
public final class TaskScreenContent implements r5.e_2 {
    public final App app;
    public final boolean visible;
    public final HomeWidgetStyle style;
    public final String title;
    public final Double amount;
    public final String note;
    public final List items;
    public final r5.a_2 onAdd;
    public final r5.c_2 onEdit;
    public final r5.c_2 onDelete;
    public final r5.c_2 onToggle;
    public final r5.c_2 onShare;
    public final r5.c_2 onBack;
    public final r5.a_2 headerAction;
    public final r5.a_2 footerAction;
    public final r5.e_2 content;
    public final r5.c_2 actions;
    public final int extra;
    public final int flags;

    public TaskScreenContent(
        App app, boolean visible,
        HomeWidgetStyle homeWidgetStyle,
        String title, Double amount,
        String note,
        List items,
        r5.a_2 onAdd,
        r5.c_2 onEdit,
        r5.c_2 onDelete,
        r5.c_2 onToggle,
        r5.c_2 onShare,
        r5.c_2 onBack, r5.a_2 headerAction,
        r5.a_2 footerAction,
        r5.e_2 content,
        r5.c_2 actions,
        int changed, int flags, int extra
    ) {
        this.app = app;
        this.visible = visible;
        this.style = homeWidgetStyle;
        this.title = title;
        this.amount = amount;
        this.note = note;
        this.items = items;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onToggle = onToggle;
        this.onShare = onShare;
        this.onBack = onBack;
        this.headerAction = headerAction;
        this.footerAction = footerAction;
        this.content = content;
        this.actions = actions;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t.k_2 composer = (t.k_2) composerArg;
        ((Number) changedArg).intValue();
        // The first flag value is a fixed constant and is not derived from changedArg, which is
        // only cast to Number. The second flag value comes from the stored flags, and extra is
        // passed unchanged.
        int changed = t.b_2.g(2097161);
        ItemChannelNames.taskScreen(
            app, visible, style, title, amount, note, items, onAdd, onEdit, onDelete, onToggle, onShare, onBack, headerAction, footerAction, content, actions, composer, changed, t.b_2.g(this.flags), extra);
        return d5.x_2.a;
    }
}
