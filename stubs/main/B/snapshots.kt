// Stand-ins for the Compose runtime's snapshot globals under obfuscated names: n_2 = SnapshotKt
// (b = lock, g = apply observers, h = global write observers, c = advanceGlobalSnapshot),
// a_2.g = the no-op block it is advanced with, b_2 = a global write observer.
package B

interface b_2

object n_2 {
    @JvmField
    val b = Any()

    @JvmField
    var g: Any? = emptyList<Any?>()

    @JvmField
    var h: Any? = emptyList<Any?>()

    /** Id of the current global snapshot; c moves it on. */
    @JvmStatic
    var globalSnapshotId = 1L
        private set

    /** Starts a new global snapshot and runs block with the id of the one it replaces. */
    @JvmStatic
    fun c(block: Any?) {
        val previous = synchronized(b) { globalSnapshotId++ }
        (block as (Long) -> Any?).invoke(previous)
    }
}

object a_2 {
    @JvmField
    val g: Any? = { _: Long -> }
}
