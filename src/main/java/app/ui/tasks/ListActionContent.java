package app.ui.tasks;

import app.item.SubtaskSource;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;
import shared.AppHelpers;
import app.widget.HomeWidgetStyle;

/**
 * kind decides how action is cast at invoke time. Kinds 0, 1 and 2 cast it to SubtaskSource, and
 * kind 3 or higher casts it to Function0<Object>. A mismatch throws ClassCastException.
 */
public final class ListActionContent implements Function2<Object, Object, Object> {
    public final Object action;
    public final HomeWidgetStyle style;
    public final int kind;

    public ListActionContent(SubtaskSource subtaskSource, HomeWidgetStyle homeWidgetStyle, int changed, int kind) {
        this.kind = kind;
        this.action = subtaskSource;
        this.style = homeWidgetStyle;
    }

    /**
     * This constructor always sets kind 3, so action is treated as the callback.
     */
    public ListActionContent(HomeWidgetStyle homeWidgetStyle, Function0<Object> callback, int changed) {
        this.kind = 3;
        this.style = homeWidgetStyle;
        this.action = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // The subtask kinds pass the fixed value 9 through ChangedFlags.update, and the callback kind
                // passes 1. The incoming changedArg is discarded after the cast.
                int headerChanged = ChangedFlags.update(9);
                AppHelpers.itemRowStart((SubtaskSource) action, this.style, composer, headerChanged);
                return Unit.INSTANCE;
            case 1:
                int screenChanged = ChangedFlags.update(9);
                UiHelpers.itemRowEnd((SubtaskSource) action, this.style, composer, screenChanged);
                return Unit.INSTANCE;
            case 2:
                int bodyChanged = ChangedFlags.update(9);
                UiHelpers.itemExtras((SubtaskSource) action, this.style, composer, bodyChanged);
                return Unit.INSTANCE;
            default:
                int callbackChanged = ChangedFlags.update(1);
                Function0<Object> callback = (Function0<Object>) action;
                UiHelpers.actionButton(this.style, callback, composer, callbackChanged);
                return Unit.INSTANCE;
        }
    }
}
