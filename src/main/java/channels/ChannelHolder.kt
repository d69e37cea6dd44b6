/*
 * A mutable slot that carries one value from a call to a later event.
 */
package channels

import android.app.Activity

/**
 * Holds one value handed between a channel call and a later event: the pending method result of
 * the voice channel, or the CommandEventChannel sink on App. The (activity, kind) form is the
 * launch screen used below Android 12.
 */
class ChannelHolder(kind: Int, flag: Boolean) {
    /**
     * Neither the activity nor kind is kept; the holder starts empty with flag false.
     */
    constructor(activity: Activity, kind: Int) : this(kind, false)

    /**
     * onPermissionResult requires a ChannelResult here; null or any other value makes the cast
     * throw.
     */
    var value: Any? = null

    /** Answers the pending result with whether the permission was granted. */
    fun onPermissionResult(granted: Boolean) {
        (value as ChannelResult).success(granted)
    }

    /** The launch-screen theme is not part of this build, so there is nothing to apply. */
    fun install() = Unit
}
