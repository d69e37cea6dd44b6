// Stand-in for the GMS RemoteCall interface (a two-argument accept on client and task source).
package reminders

interface StatusCallback {
    fun accept(t1: Any, t2: Any)
}
