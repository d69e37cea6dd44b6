// Stand-in for Play Core's / GMS TaskCompletionSource: the producer side of a task.
package tasks

class TaskCompletion {
    val task = PlayTaskImpl()
}
