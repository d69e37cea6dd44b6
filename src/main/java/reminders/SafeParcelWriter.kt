/*
 * Writes a length-prefixed object header in two steps: begin reserves a length slot and returns
 * the body start, and finish fills that slot after the body is written.
 */
package reminders

import android.os.Parcel

/** GMS SafeParcelWriter's object header: an id, then the length of the body that follows. */
object SafeParcelWriter {
    /** Writes id with the 0xFFFF mark and a length slot; returns the body start. */
    @JvmStatic
    fun beginObjectHeader(parcel: Parcel, id: Int): Int {
        parcel.writeInt(id or 0xFFFF0000.toInt())
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Writes the body length into the slot before start. */
    @JvmStatic
    fun finishObjectHeader(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        // The slot is the int just before start; for example, start 20 and end 52 write 32 there,
        // then writing resumes at 52.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }
}
