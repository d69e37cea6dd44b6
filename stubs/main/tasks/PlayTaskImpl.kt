// Stand-in for Play Core's task implementation: completes once; listeners run on the main looper.
package tasks

import android.os.Handler
import android.os.Looper

class PlayTaskImpl : PlayTask {
    private var complete = false
    private var result: Any? = null
    private var exception: Exception? = null
    private val listeners = ArrayList<CompleteListener>()

    override fun isSuccessful() = complete && exception == null

    /**
     * This returns null before completion or after a failure, where Play Core's getResult throws.
     */
    override fun getResult(): Any? = result

    fun setResult(result: Any?) = finish(result, null)

    fun setException(e: Exception) = finish(null, e)

    fun addOnCompleteListener(listener: CompleteListener): PlayTask {
        if (complete) post(listener) else listeners.add(listener)
        return this
    }

    private fun finish(result: Any?, e: Exception?) {
        check(!complete) { "Task is already complete" }
        complete = true
        this.result = result
        exception = e
        listeners.forEach(::post)
        listeners.clear()
    }

    private fun post(listener: CompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
    }
}
