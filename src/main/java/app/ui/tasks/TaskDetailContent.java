/*
 * Stores the sixteen arguments of a task detail card. On invoke, unless the skip check holds, it
 * lays them out inside ContentUi.column, whose content is a composable lambda obtained from
 * RuntimeKt.rememberComposableLambda around a TaskCardContent. The fields are set only in the
 * constructor and read only in invoke.
 */
package app.ui.tasks;

import content.ContentUi;
import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.App;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

/**
 * Holds every argument for a task detail card and passes them unchanged to TaskCardContent inside
 * ContentUi.column.
 */
public final class TaskDetailContent implements Function2<Object, Object, Object> {
    public final String title;
    /**
     * A boxed Double, so null can be stored and passed on without unboxing.
     */
    public final Double amount;
    public final String note;
    public final Function0<Object> onClick;
    public final Function0<Object> onAction;
    public final Function2<Object, Object, Object> trailingContent;
    /**
     * A primitive boolean, so unlike amount it has no null case.
     */
    public final boolean isAvailable;
    /**
     * A raw List; element types are not checked here and pass to TaskCardContent as they are.
     */
    public final List items;
    public final Function0<Object> onAdd;
    /**
     * Forwarded to TaskCardContent and not otherwise used in this class.
     */
    public final App app;
    /**
     * The five one-argument handlers share one type, so their position in the TaskCardContent call
     * is the only thing that tells them apart.
     */
    public final Function1<Object, Object> onTaskClick;
    public final Function1<Object, Object> onProjectClick;
    public final Function1<Object, Object> onFolderClick;
    public final Function1<Object, Object> onRecurringTaskClick;
    public final Function1<Object, Object> onGoalClick;
    public final HomeWidgetStyle style;

    /**
     * The parameter order differs from the field order: style comes first, and application is
     * stored as app.
     */
    public TaskDetailContent(
        HomeWidgetStyle homeWidgetStyle,
        String title, Double amount,
        String note, Function0<Object> onClick,
        Function0<Object> onAction,
        Function2<Object, Object, Object> trailingContent,
        boolean isAvailable,
        List items, Function0<Object> onAdd,
        App application,
        Function1<Object, Object> onTaskClick,
        Function1<Object, Object> onProjectClick,
        Function1<Object, Object> onFolderClick,
        Function1<Object, Object> onRecurringTaskClick,
        Function1<Object, Object> onGoalClick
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
        // A composerArg that is not a UiComposer throws ClassCastException before anything is
        // drawn.
        UiComposer composer = (UiComposer) composerArg;
        // This is the same skip rule as the other contents: the masked bits equal 2 and
        // composer.skipping() is true.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new TaskCardContent is created on every call that is not skipped. Its argument
            // order must match TaskCardContent's constructor, with style first.
            ContentUi.column(null, 0, RuntimeKt.rememberComposableLambda(550780823, new TaskCardContent(style, title, amount, note, onClick, onAction, trailingContent, isAvailable, items, onAdd, app, onTaskClick, onProjectClick, onFolderClick, onRecurringTaskClick, onGoalClick), composer), composer, 3072, 5);
        }
        return Unit.INSTANCE;
    }
}
