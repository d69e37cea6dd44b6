// Stand-in for datatransport's SafeLoggingExecutor: failures of a task are logged, not thrown.
package executors

import android.util.Log
import java.util.concurrent.Executor

class ExecutorFactory(private val delegate: Executor, kind: Int) : Executor {
    override fun execute(command: Runnable) {
        delegate.execute {
            try {
                command.run()
            } catch (e: Exception) {
                Log.e("TRuntime.Executor", "Background execution failure.", e)
            }
        }
    }
}
