// Stand-in for a Compose snapshot apply observer.
package runtime

/**
 * This is an empty marker, whereas Compose's apply observers are (Set<Any>, Snapshot) -> Unit
 * callbacks.
 */
interface ApplyObserver
