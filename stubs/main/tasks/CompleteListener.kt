// Stand-in for Play Core's OnCompleteListener.
package tasks

fun interface CompleteListener {
    fun onComplete(task: PlayTask)
}
