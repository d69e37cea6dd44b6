// Stand-ins for two library holders that the no-argument ReminderScheduler builds and drops.
package collections

class ArrayHolder(size: Int)

class ListHolder
