/*
 * Defers a call to DecorUi.divider: the constructor captures colour, width, changed flags and
 * default mask, and invoke forwards them along with the composer it receives.
 */
package app.ui.tasks;

import decor.DecorUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;

public final class DividerContent implements Function2<Object, Object, Object> {
    public final long color;
    public final float width;
    public final int changedFlags;
    /**
     * Passed to DecorUi.divider unchanged, unlike changedFlags, which is adjusted and run through
     * ChangedFlags.update first.
     */
    public final int defaultMask;


    public DividerContent(long color, float width, int changedFlags, int defaultMask) {
        this.color = color;
        this.width = width;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags | 1 always sets the lowest bit before ChangedFlags.update, so 4 becomes 5.
        // changedArg must be a Number, but its value is ignored.
        int changed = ChangedFlags.update(changedFlags | 1);
        DecorUi.divider(color, width, composer, changed, defaultMask);
        return Unit.INSTANCE;
    }
}
