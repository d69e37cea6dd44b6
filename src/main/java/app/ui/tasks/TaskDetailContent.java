package app.ui.tasks;

import content.ContentUi;
import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.App;

import java.util.List;

/**
 * Holds every argument for a task detail card and passes them unchanged to TaskCardContent inside
 * ContentUi.column.
 */
public final class TaskDetailContent implements r5.e_2 {
    public final String title;
    public final Double amount;
    public final String note;
    public final r5.a_2 onEdit;
    public final r5.a_2 onDelete;
    public final r5.e_2 onToggle;
    public final boolean completed;
    public final List items;
    public final r5.a_2 onShare;
    public final App app;
    public final r5.c_2 content;
    public final r5.c_2 header;
    public final r5.c_2 footer;
    public final r5.c_2 actions;
    public final r5.c_2 extra;
    public final HomeWidgetStyle state;

    public TaskDetailContent(
        HomeWidgetStyle homeWidgetStyle,
        String title, Double amount,
        String note, r5.a_2 onEdit,
        r5.a_2 onDelete,
        r5.e_2 onToggle,
        boolean completed,
        List items, r5.a_2 onShare,
        App application,
        r5.c_2 content,
        r5.c_2 header,
        r5.c_2 footer,
        r5.c_2 actions,
        r5.c_2 extra
    ) {
        this.state = homeWidgetStyle;
        this.title = title;
        this.amount = amount;
        this.note = note;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onToggle = onToggle;
        this.completed = completed;
        this.items = items;
        this.onShare = onShare;
        this.app = application;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.actions = actions;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t.k_2 composer = (t.k_2) composerArg;
        // This is the same skip rule as the other contents: the masked bits equal 2 and
        // composer.s() is true.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.s()) {
            composer.G();
        } else {
            // A new TaskCardContent is created on every call that is not skipped. Its argument
            // order must match TaskCardContent's constructor, with state first.
            ContentUi.column(null, 0, A.g_2.d(550780823, new TaskCardContent(state, title, amount, note, onEdit, onDelete, onToggle, completed, items, onShare, app, content, header, footer, actions, extra), composer), composer, 3072, 5);
        }
        return d5.x_2.a;
    }
}
