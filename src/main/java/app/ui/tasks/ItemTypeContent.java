/*
 * Composable content chosen by kind, with shared instances NONE, RECURRING, SUBTASK and UNKNOWN
 * for kinds 0 to 3. Kinds 0, 1 and 2 only run the skip check and draw nothing. Any other kind,
 * negative values included, draws the label "Unknown item type" unless the skip check holds. The
 * ComposableLambda fields in TaskItemComposables, RecurringItemComposables and ItemIconComposables
 * each wrap one of the shared instances.
 */
package app.ui.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.RuntimeKt;
import runtime.UiComposer;

public final class ItemTypeContent implements Function2<Object, Object, Object> {
    public static final ItemTypeContent NONE = new ItemTypeContent(0);
    public static final ItemTypeContent RECURRING = new ItemTypeContent(1);
    public static final ItemTypeContent SUBTASK = new ItemTypeContent(2);
    public static final ItemTypeContent UNKNOWN = new ItemTypeContent(3);
    /**
     * Every value above 2 or below 0 takes the default branch, so new ItemTypeContent(7) behaves
     * like UNKNOWN.
     */
    public final int kind;

    public ItemTypeContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) composerArg;
                // The skip check runs even in branches that draw nothing, so composer.skipToGroupEnd() is still
                // called when the check holds.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.skipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer3.skipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Only this branch draws. For example, changedArg 0 masks to 0, fails the skip check
            // and shows the label.
            default:
                UiComposer composer4 = (UiComposer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer4.skipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    RuntimeKt.LabelText("Unknown item type", null, null, 0, composer4, 6, 14);
                }
                return Unit.INSTANCE;
        }
    }
}
