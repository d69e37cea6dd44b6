package app.lists

/** The state of an item with a status checkbox, as the Dart side numbers it (stateIndex). */
data class ListEntry(val index: Int)
