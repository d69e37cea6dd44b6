// Stand-in for datatransport's WorkInitializer (store, scheduler) and its WorkScheduler.
package scheduling

import transport.EventContext

interface WorkScheduler {
    fun schedule(context: EventContext, attemptNumber: Int, force: Boolean)
}

class WorkInitializer(@JvmField val store: Any?, @JvmField val scheduler: WorkScheduler)
