// Stand-ins for two library holders that the no-argument ReminderScheduler builds and drops.
package collections

class ArrayHolder(size: Int) {
    @JvmField val items = arrayOfNulls<Any>(size)
}

class ListHolder {
    @JvmField val items = ArrayList<Any?>()
}
