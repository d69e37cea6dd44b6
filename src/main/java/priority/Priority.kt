package priority

/** Item priority by priorityIndex; None draws no priority flag. */
enum class Priority { None, Low, Medium, High }
