package app.ui.tasks;

/**
 * Wraps a no-argument callback. Every kind, including values outside 0 to 7, invokes callback
 * exactly once and returns d5.x_2.a.
 */
public final class CallbackWrapper implements r5.a_2 {
    public final r5.a_2 callback;
    public final int kind;


    public CallbackWrapper(int kind, r5.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke();
                return d5.x_2.a;
            case 1:
                callback.invoke();
                return d5.x_2.a;
            case 2:
                callback.invoke();
                return d5.x_2.a;
            case 3:
                callback.invoke();
                return d5.x_2.a;
            case 4:
                callback.invoke();
                return d5.x_2.a;
            case 5:
                callback.invoke();
                return d5.x_2.a;
            case 6:
                callback.invoke();
                return d5.x_2.a;
            case 7:
                callback.invoke();
                return d5.x_2.a;
            default:
                callback.invoke();
                return d5.x_2.a;
        }
    }
}
