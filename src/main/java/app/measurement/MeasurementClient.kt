/*
 * Wraps callback methods of the platform MeasurementManager as suspend functions. Each call hands
 * the manager a new CallbackExecutor and a ContinuationReceiver built around the coroutine's
 * continuation, so the caller stays suspended until that continuation is completed. The web
 * source, web trigger and deletion calls run only an ApiCompat preparation step and then throw. As
 * a result, only the status, source and trigger calls reach the manager.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ContinuationReceiver
import app.support.ApiCompat
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context : Context) {

    /**
     * getSystemService can return null where the service is unavailable, and the !! then makes
     * construction throw.
     */
    private val measurementManager : MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

    suspend fun registerWebSource(request : WebSourceRequest) {
        suspendCancellableCoroutine<Any> {
            ApiCompat.prepareWebSourceRegistration()
            // This path always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

    suspend fun getApiStatus() : Int = suspendCancellableCoroutine { continuation ->
        val receiver = ContinuationReceiver(continuation)
        measurementManager.getMeasurementApiStatus(CallbackExecutor(), receiver)
    }

    suspend fun registerSource(uri : Uri, inputEvent : InputEvent) {
        // The Any result is discarded, so this function only waits for the receiver to complete or
        // fail the continuation.
        suspendCancellableCoroutine<Any> { continuation ->
            val receiver = ContinuationReceiver(continuation)
            measurementManager.registerSource(uri, inputEvent, CallbackExecutor(), receiver)
        }
    }

    suspend fun registerTrigger(uri : Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            val receiver = ContinuationReceiver(continuation)
            measurementManager.registerTrigger(uri, CallbackExecutor(), receiver)
        }
    }

    suspend fun registerWebTrigger(request : WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            ApiCompat.prepareWebTriggerRegistration()
            // This path always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

    suspend fun deleteRegistrations(request : DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            ApiCompat.prepareDeletion()
            // This path always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

}
