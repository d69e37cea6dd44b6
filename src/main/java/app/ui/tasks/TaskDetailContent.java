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
    public final r5.a_2 onClick;
    public final r5.a_2 onAction;
    public final r5.e_2 trailingContent;
    public final boolean isAvailable;
    public final List items;
    public final r5.a_2 onAdd;
    public final App app;
    public final r5.c_2 onTaskClick;
    public final r5.c_2 onProjectClick;
    public final r5.c_2 onFolderClick;
    public final r5.c_2 onRecurringTaskClick;
    public final r5.c_2 onGoalClick;
    public final HomeWidgetStyle style;

    public TaskDetailContent(
        HomeWidgetStyle homeWidgetStyle,
        String title, Double amount,
        String note, r5.a_2 onClick,
        r5.a_2 onAction,
        r5.e_2 trailingContent,
        boolean isAvailable,
        List items, r5.a_2 onAdd,
        App application,
        r5.c_2 onTaskClick,
        r5.c_2 onProjectClick,
        r5.c_2 onFolderClick,
        r5.c_2 onRecurringTaskClick,
        r5.c_2 onGoalClick
    ) {
        this.style = homeWidgetStyle;
        this.title = title;
        this.amount = amount;
        this.note = note;
        this.onClick = onClick;
        this.onAction = onAction;
        this.trailingContent = trailingContent;
        this.isAvailable = isAvailable;
        this.items = items;
        this.onAdd = onAdd;
        this.app = application;
        this.onTaskClick = onTaskClick;
        this.onProjectClick = onProjectClick;
        this.onFolderClick = onFolderClick;
        this.onRecurringTaskClick = onRecurringTaskClick;
        this.onGoalClick = onGoalClick;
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
            // order must match TaskCardContent's constructor, with style first.
            ContentUi.column(null, 0, A.g_2.d(550780823, new TaskCardContent(style, title, amount, note, onClick, onAction, trailingContent, isAvailable, items, onAdd, app, onTaskClick, onProjectClick, onFolderClick, onRecurringTaskClick, onGoalClick), composer), composer, 3072, 5);
        }
        return d5.x_2.a;
    }
}
