// Stand-ins for the GMS AppSet client pieces: client, IAppSetService proxy, callback stub.
package services

import android.os.Binder
import android.os.IBinder
import clients.TaskSource
import tasks.TaskCompletion

class AppSetService(@JvmField val remote: IBinder)

class AppSetClient(private val proxy: AppSetService) : TaskSource {
    override fun service(): Any? = proxy
}

/** The binder the service answers on (for the task given; answers are not handled here). */
class AppSetCallback(completion: TaskCompletion) : Binder()
