/*
 * Captures every input of the task screen and passes them all in one call to
 * ItemChannelNames.taskScreen when invoked with a composer. It has no skip check of its own:
 * changedArg is cast to Number and then ignored. The changed values given to taskScreen come from
 * ChangedFlags.update applied to a fixed constant and to the stored flags.
 */
package app.ui.tasks;

import app.channels.ItemChannelNames;
import app.widget.HomeWidgetStyle;
import com.ixbeza.uptodo.App;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;

public final class TaskScreenContent implements Function2<Object, Object, Object> {
    public final App app;
    /**
     * A primitive boolean, forwarded as the second argument of taskScreen.
     */
    public final boolean visible;
    public final HomeWidgetStyle style;
    public final String title;
    /**
     * A boxed Double; null is forwarded unchanged.
     */
    public final Double amount;
    public final String note;
    /**
     * A raw List whose element types are not checked here.
     */
    public final List items;
    public final Function0<Object> onAdd;
    public final Function1<Object, Object> onEdit;
    public final Function1<Object, Object> onDelete;
    public final Function1<Object, Object> onToggle;
    public final Function1<Object, Object> onShare;
    public final Function1<Object, Object> onBack;
    public final Function0<Object> headerAction;
    public final Function0<Object> footerAction;
    public final Function2<Object, Object, Object> content;
    public final Function1<Object, Object> actions;
    /**
     * Passed to taskScreen as its last argument without going through ChangedFlags.update.
     */
    public final int extra;
    /**
     * Run through ChangedFlags.update before it is passed, unlike extra.
     */
    public final int flags;

    /**
     * changed is dropped. flags and extra are kept, and their parameter order (flags, then extra)
     * is the reverse of their field declaration order.
     */
    public TaskScreenContent(
        App app, boolean visible,
        HomeWidgetStyle homeWidgetStyle,
        String title, Double amount,
        String note,
        List items,
        Function0<Object> onAdd,
        Function1<Object, Object> onEdit,
        Function1<Object, Object> onDelete,
        Function1<Object, Object> onToggle,
        Function1<Object, Object> onShare,
        Function1<Object, Object> onBack, Function0<Object> headerAction,
        Function0<Object> footerAction,
        Function2<Object, Object, Object> content,
        Function1<Object, Object> actions,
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
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        // The constant is fixed, so the changedArg the composable receives never reaches
        // taskScreen.
        int changed = ChangedFlags.update(2097161);
        // The argument order must match taskScreen's parameter list. Several neighbouring
        // arguments share a type, such as the runs of Function1 and Function0, so a swap would
        // still compile but pass the wrong callback.
        ItemChannelNames.taskScreen(
            app, visible, style, title, amount, note, items, onAdd, onEdit, onDelete, onToggle, onShare, onBack, headerAction, footerAction, content, actions, composer, changed, ChangedFlags.update(this.flags), extra);
        return Unit.INSTANCE;
    }
}
