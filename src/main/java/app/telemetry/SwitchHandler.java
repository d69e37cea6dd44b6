/*
 * Android Handler whose switching_field is fixed at construction. In dispatchMessage, both
 * branches end in the platform Handler.dispatchMessage.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SwitchHandler extends Handler {
    public final int switching_field;

    public SwitchHandler(Looper looper, Callback callback, int switchingField) {
        super(looper, callback);
        this.switching_field = switchingField;
    }

    public void superDispatch(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Value 2 routes through superDispatch, which a subclass can override. Every other value
        // calls the parent directly.
        switch (this.switching_field) {
            case 2:
                superDispatch(msg);
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    public SwitchHandler(Looper looper, int switchingField) {
        super(looper);
        this.switching_field = switchingField;
        // Cases 1, 2 and default call Looper.getMainLooper() without keeping the result, and case
        // 3 skips it.
        switch (switchingField) {
            case 1:
                Looper.getMainLooper();
                break;
            case 2:
                Looper.getMainLooper();
                break;
            case 3:
                break;
            default:
                Looper.getMainLooper();
                break;
        }
    }
}
