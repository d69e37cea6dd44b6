/*
 * Adapts a stored Function0 into one whose result is always Unit.INSTANCE: invoke calls callback
 * once and discards whatever it returns. kind only selects a switch case, and every case, default
 * included, runs the same two steps, so kind has no effect on behaviour.
 */
package app.ui.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a no-argument callback. Every kind, including values outside 0 to 7, invokes callback
 * exactly once and returns Unit.INSTANCE.
 */
public final class CallbackWrapper implements Function0<Object> {
    /**
     * The callback's own return value never reaches the caller of invoke.
     */
    public final Function0<Object> callback;
    public final int kind;


    /**
     * Neither argument is checked here; a null callback only fails when invoke runs, with a
     * NullPointerException.
     */
    public CallbackWrapper(int kind, Function0<Object> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            case 3:
                callback.invoke();
                return Unit.INSTANCE;
            case 4:
                callback.invoke();
                return Unit.INSTANCE;
            case 5:
                callback.invoke();
                return Unit.INSTANCE;
            case 6:
                callback.invoke();
                return Unit.INSTANCE;
            case 7:
                callback.invoke();
                return Unit.INSTANCE;
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
