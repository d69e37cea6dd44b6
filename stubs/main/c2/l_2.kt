// Stand-in for datatransport's WorkInitializer under its obfuscated name (b = store,
// c = scheduler), and its WorkScheduler.
package c2

import transport.EventContext

interface WorkScheduler {
    fun a(context: EventContext, attemptNumber: Int, force: Boolean)
}

class l_2(@JvmField val b: Any?, @JvmField val c: WorkScheduler)
