/*
 * Supplies a lambda that does nothing beyond an optional log line and always returns Unit.
 */
package callbacks

import android.util.Log

/**
 * Callbacks that capture nothing of use. Kind 6 is the daily job's callback:
 * the work itself is done by the Dart entrypoint, so it only records that the job ran. The item
 * form is the sub-task click in the task list, which has no handler.
 */
class EmptyCallback(private val kind: Int) : () -> Any? {
    /**
     * The item is dropped, and kind -1 never matches 6, so invoke only returns Unit.
     */
    constructor(item: Any) : this(-1)

    override fun invoke(): Any? {
        if (kind == 6) Log.i("EveryDayJob", "daily job ran")
        return Unit
    }
}
