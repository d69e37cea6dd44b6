// Stand-in for datatransport's Priority; its ordinal is the number stored in transport_contexts.
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
