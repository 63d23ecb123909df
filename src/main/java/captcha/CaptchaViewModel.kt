/*
 * Runs a captcha screen against the /captchas endpoint. Creating the view model fetches a captcha
 * token with POST, then loads that token's image blob, and the screen reads image, typed code,
 * loading, error and submit state through read-only flows. sendCaptcha PUTs the token with the
 * typed code, and a true "valid" answer sets validated and emits on sentEvents. Every network step
 * goes through the private launch wrapper, which drives the loading and submit flags and routes
 * failures. When the view model is cleared, coreTaborClient is told whether validation succeeded.
 */
package captcha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.links.executeSuspend
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreAuthorizationClient
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.utils.utils.SharedDataService
import org.quanotro.utils.safejson.SafeJsonObject

internal class CaptchaViewModel : ViewModel() {

    private val httpClient by ServiceDelegate(TaborHttpClient::class.java)
    private val coreAuthorizationClient by ServiceDelegate(CoreAuthorizationClient::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Replaced only when fetchCaptchaToken returns. If a refresh fails, the previous token stays
     * in place. While it is still null, sendCaptcha sends nothing.
     */
    private var captchaToken: String? = null
    /**
     * Set only when the server answers valid and never reset. onCleared reads it.
     */
    private var validated: Boolean = false

    /**
     * Takes failures that escape launch's own catch. The handler cannot suspend, so it starts a
     * new coroutine to emit the failure on errors.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, it ->
        viewModelScope.launch {
            errors.emit(it)
        }
    }

    private val captchaBitmap = MutableStateFlow<String?>(null)
    private val codeInput = MutableStateFlow("")
    private val loading = MutableStateFlow(false)
    private val hasError = MutableStateFlow(false)
    private val submitEnabled = MutableStateFlow(true)
    /**
     * Neither flow has replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val sentEvents = MutableSharedFlow<Unit>()
    val errors = MutableSharedFlow<Throwable>()

    /** The captcha image as the server's blob string; null until one has loaded. */
    val imageBlob: StateFlow<String?> get() = captchaBitmap
    val code: StateFlow<String> get() = codeInput
    val isLoading: StateFlow<Boolean> get() = loading
    val isError: StateFlow<Boolean> get() = hasError
    val isSubmitEnabled: StateFlow<Boolean> get() = submitEnabled

    init {
        refresh()
    }

    /**
     * Fetches a token, then its image. If either call fails, launch routes the failure and
     * captchaBitmap stays null. A new token replaces the one the old image belonged to.
     */
    fun refresh() {
        launch {
            // Clearing the image first keeps an image from being shown next to a token it does not
            // belong to.
            captchaBitmap.value = null
            captchaToken = fetchCaptchaToken()
            captchaToken?.let {
                captchaBitmap.value = getCaptchaBitmapData(it)
            }
        }
    }

    /**
     * An edit clears the error mark; sending is possible once a code is typed and no request runs.
     */
    fun onCodeChanged(value: String) {
        codeInput.value = value
        hasError.value = false
        // For example, typing "ab" while a request runs leaves submit disabled. launch's finally
        // enables it again.
        submitEnabled.value = value.isNotEmpty() && !loading.value
    }

    fun sendCaptcha() {
        launch {
            hasError.value = false
            // With no token the body ends early, but launch still toggles loading and submit
            // around it.
            val captchaTk = captchaToken ?: return@launch
            // A false answer neither emits nor sets the error mark. The user can edit the code and
            // send again.
            if (putCaptcha(captchaTk, codeInput.value)) {
                validated = true
                sentEvents.emit(Unit)
            }
        }
    }

    // Runs the block while showing progress; failures either go to errors or mark the captcha as failed.
    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            loading.value = true
            // Submit stays off while the block runs, and onCodeChanged also keeps it off while
            // loading is true.
            submitEnabled.value = false
            try {
                block()
            } catch (ex: Throwable) {
                // An exception goes to errors only when it is a TaborErrorException whose error
                // exists and lacks code 101. Code 101, a null error (null == false is false) or
                // any other Throwable sets the error mark instead.
                if (ex is TaborErrorException && ex.error?.hasError(101) == false) {
                    errors.emit(ex)
                } else {
                    hasError.value = true
                }
            } finally {
                loading.value = false
                // The flag is derived again from the typed code, so an empty code leaves submit
                // disabled after any request.
                submitEnabled.value = codeInput.value.isNotEmpty()
            }
        }
    }

    /**
     * The request is signed and carries the stored token and unauthorized_token as query
     * parameters when they exist. The other two requests do the same.
     */
    private suspend fun fetchCaptchaToken(): String {
        val request = TaborHttpRequest()
        request.path = "/captchas"
        request.method = "POST"
        coreAuthorizationClient.signRequest(request)

        val authTokenPost = sharedDataService.loadData(CredentialsData::class.java)?.token
        if (authTokenPost != null) {
            request.setQueryParameter("token", authTokenPost)
        }

        val taborTokenPost = sharedDataService.loadData(UnauthorizedCredentialsData::class.java)?.unauthorizedToken
        if (taborTokenPost != null) {
            request.setQueryParameter("unauthorized_token", taborTokenPost)
        }

        val response = httpClient.executeSuspend(request) as TaborHttpResponse
        return SafeJsonObject(response.body).getString("captcha_token")
    }

    /**
     * No method is set here, so the request uses TaborHttpRequest's default. The token goes in the
     * query rather than in a body.
     */
    private suspend fun getCaptchaBitmapData(captchaToken: String): String? {
        val request = TaborHttpRequest()
        request.path = "/captchas"
        request.setQueryParameter("captcha_token", captchaToken)
        coreAuthorizationClient.signRequest(request)

        val authTokenPost = sharedDataService.loadData(CredentialsData::class.java)?.token
        if (authTokenPost != null) {
            request.setQueryParameter("token", authTokenPost)
        }

        val taborTokenPost = sharedDataService.loadData(UnauthorizedCredentialsData::class.java)?.unauthorizedToken
        if (taborTokenPost != null) {
            request.setQueryParameter("unauthorized_token", taborTokenPost)
        }

        val response = httpClient.executeSuspend(request) as TaborHttpResponse
        // The blob string becomes imageBlob as it arrives.
        return SafeJsonObject(response.body).getString("blob")
    }

    private suspend fun putCaptcha(captchaToken: String, code: String): Boolean {
        val request = TaborHttpRequest()
        request.path = "/captchas"
        request.method = "PUT"
        val body = SafeJsonObject()
        body.setString("captcha_token", captchaToken)
        body.setString("code", code)
        // The token and the typed code go in a JSON body, not in the query.
        request.body = body.toBytes()
        coreAuthorizationClient.signRequest(request)

        val authTokenPost = sharedDataService.loadData(CredentialsData::class.java)?.token
        if (authTokenPost != null) {
            request.setQueryParameter("token", authTokenPost)
        }

        val taborTokenPost = sharedDataService.loadData(UnauthorizedCredentialsData::class.java)?.unauthorizedToken
        if (taborTokenPost != null) {
            request.setQueryParameter("unauthorized_token", taborTokenPost)
        }

        val response = httpClient.executeSuspend(request) as TaborHttpResponse
        return SafeJsonObject(response.body).getBoolean("valid")
    }

    /**
     * Reports false if the view model is cleared before any valid answer arrived.
     */
    override fun onCleared() {
        coreTaborClient.unblockByCaptcha(validated)
    }
}
