// Stand-ins for the Compose runtime's snapshot globals: SnapshotKt (lock, applyObservers,
// globalWriteObservers, advanceGlobalSnapshot), SnapshotLambdas.emptyLambda = the no-op block it is
// advanced with, GlobalWriteObserver = a global write observer.
package runtime

interface GlobalWriteObserver

object SnapshotKt {
    @JvmField
    val lock = Any()

    @JvmField
    var applyObservers: Any? = emptyList<Any?>()

    @JvmField
    var globalWriteObservers: Any? = emptyList<Any?>()

    /** Id of the current global snapshot; advanceGlobalSnapshot moves it on. */
    @JvmStatic
    var globalSnapshotId = 1L
        private set

    /** Starts a new global snapshot and runs block with the id of the one it replaces. */
    @JvmStatic
    fun advanceGlobalSnapshot(block: Any?) {
        // Unlike Compose, no changes are applied and no apply observers are notified, so only the
        // id moves on.
        val previous = synchronized(lock) { globalSnapshotId++ }
        (block as (Long) -> Any?).invoke(previous)
    }
}

object SnapshotLambdas {
    @JvmField
    val emptyLambda: Any? = { _: Long -> }
}
