// Stand-in for Compose's updateChangedFlags: turns "same/different" argument
// bits into "uncertain" for a restarted call.
package runtime

object ChangedFlags {
    private const val LOW = 0b100_100_100_100_100_100_100_100_100_100_0
    private const val HIGH = LOW shl 1

    @JvmStatic
    fun update(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
