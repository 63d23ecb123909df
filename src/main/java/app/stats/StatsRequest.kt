/*
 * Builds and runs a visitor-tracking API call. Language, device id and version go into the params
 * map. They are copied into a RequestBuilder and then into an ApiRequest. The request is then run
 * through a chain of steps, and the chain's result is returned.
 */
package app.stats

import payment2.ApiException
import flavor.AppFlavor
import app.ipc.ApiManager
import app.ipc.RequestBuilder
import app.net.ApiRequest
import app.steps.AttemptStep
import app.steps.ExecuteStep
import app.steps.RepeatStep
import app.steps.RetryStep
import app.steps.Step
import app.steps.StepParams
import app.steps.ValidateStep
import java.io.IOException

public class StatsRequest : AppFlavor(false) {

    val visitorMethod = "stats.trackVisitor"
    /**
     * This map is kept on the instance, so each later execute call overwrites the same three keys
     * rather than adding new ones.
     */
    val params = LinkedHashMap<String, String?>()

    @Throws(InterruptedException::class, IOException::class, ApiException::class)
    fun execute(manager: ApiManager): Any {
        val info = manager.info
        val lang = info.language
        val deviceId = info.deviceId

        params["lang"] = lang
        params["device_id"] = deviceId.value
        params["v"] = info.version

        val builder = RequestBuilder()
        builder.args.putAll(params)
        builder.method = visitorMethod
        builder.version = info.version
        if (builder.method.isBlank()) {
            throw IllegalArgumentException("method is null or empty")
        }
        // Throws IllegalArgumentException if info.version is blank, before any ApiRequest is
        // built.
        if (builder.version.isBlank()) {
            throw IllegalArgumentException("version is null or empty")
        }

        val executor = manager.executor
        val request = ApiRequest()
        request.method = builder.method
        request.version = builder.version
        request.args.putAll(builder.args)

        // Wrap the call in the processing chain; the outer repeat step only applies when retries are requested
        val retryCount = builder.retryCount
        val executeStep = ExecuteStep(manager, executor, request, deviceId.value, info.language, this)
        val retryStep = RetryStep(manager, retryCount, executeStep)
        val validateStep = ValidateStep(manager, retryStep)
        val attemptStep = AttemptStep(manager, retryCount, validateStep)
        // The steps nest from the inside out as ExecuteStep, RetryStep, ValidateStep and then
        // AttemptStep. With a retryCount of 0 the AttemptStep is called directly, and with 2 it is
        // wrapped in a RepeatStep.
        val step: Step<*> = if (retryCount > 0) RepeatStep(manager, retryCount, attemptStep) else attemptStep

        val stepParams = StepParams()
        stepParams.first = ""
        stepParams.second = ""
        // The non-null assertion throws NullPointerException if the chain returns null.
        return step.call(stepParams)!!
    }
}
