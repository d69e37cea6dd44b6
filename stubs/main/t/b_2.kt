// Stand-in for Compose's updateChangedFlags (R8 name t.b_2.g): turns "same/different" argument
// bits into "uncertain" for a restarted call.
package t

object b_2 {
    private const val LOW = 0b100_100_100_100_100_100_100_100_100_100_0
    private const val HIGH = LOW shl 1

    @JvmStatic
    fun g(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
