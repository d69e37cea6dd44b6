// Stand-ins for androidx privacysandbox's WebSourceRegistrationRequest, WebTriggerRegistrationRequest,
// DeletionRequest and the inline executor it hands the platform manager.
package app.measurement

import java.util.concurrent.Executor

/**
 * These hold no fields, unlike the androidx requests, which carry their registration or deletion
 * parameters.
 */
class WebSourceRequest

class WebTriggerRequest

class DeletionRequest

class CallbackExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
