// Stand-in for Play Core's Task: the outcome of an asynchronous request.
package tasks

interface PlayTask {
    fun isSuccessful(): Boolean

    fun getResult(): Any?
}
