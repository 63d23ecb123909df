/*
 * Drives a captcha screen: it creates a captcha token with a POST, fetches the captcha image as a
 * string, and submits the typed code with a PUT, all on one path. Public methods run their
 * requests through the private launch wrapper. That wrapper toggles the loading and enabled flows
 * and sends failures to the error or exception flow. On clearing, the client learns whether a code
 * was accepted.
 */
package ru.dalmenix.search2.activities.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreAuthorizationClient
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.executeAsync
import ru.dalmenix.search2.isFalse
import ru.dalmenix.search2.utils.utils.SharedDataService
import org.quanotro.utils.safejson.SafeJsonObject

class CaptchaViewModel : ViewModel() {
    private val httpClient: TaborHttpClient by ServiceDelegate(TaborHttpClient::class.java)
    private val coreAuthorizationClient: CoreAuthorizationClient by ServiceDelegate(CoreAuthorizationClient::class.java)
    private val sharedDataService: SharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Set by refreshCaptcha; sendCaptcha returns without a request while it is still null.
     */
    private var captchaToken: String? = null
    /**
     * Becomes true only after the server reports a code valid, and is handed to the client in
     * onCleared.
     */
    private var isSuccess = false
    /**
     * Catches failures that escape the launch wrapper's own try, such as ones thrown from its
     * catch or finally blocks.
     */
    private val exceptionHandler = CaptchaExceptionHandler(this)

    val base64BitmapStateFlow = MutableStateFlow<String?>(null)
    val captchaStateFlow = MutableStateFlow("")
    val loadingStateFlow = MutableStateFlow(false)
    val errorStateFlow = MutableStateFlow(false)
    val enabledStateFlow = MutableStateFlow(true)
    val finishedSharedFlow = MutableSharedFlow<Unit>()
    val exceptionSharedFlow = MutableSharedFlow<Throwable>()

    init {
        // The first captcha is requested as soon as the view model is created, with no call needed
        // from the screen.
        refreshCaptcha()
    }

    override fun onCleared() {
        // Runs whenever the view model is cleared, so the outcome is reported even if the screen
        // closes unsolved.
        coreTaborClient.unblockByCaptcha(isSuccess)
    }

    private suspend fun createCaptchaToken(): String {
        val request = TaborHttpRequest().apply {
            path = "/captchas"
            method = "POST"
        }
        coreAuthorizationClient.signRequest(request)
        // Each credential token is attached only when it is stored; if neither is stored, the
        // request goes without both.
        sharedDataService.loadData(CredentialsData::class.java)?.token?.let { request.setQueryParameter("token", it) }
        sharedDataService.loadData(UnauthorizedCredentialsData::class.java)?.unauthorizedToken?.let { request.setQueryParameter("unauthorized_token", it) }
        return SafeJsonObject(httpClient.executeAsync(request).body).getString("captcha_token")
    }

    private suspend fun getCaptchaBitmapData(captchaToken: String): String? {
        val request = TaborHttpRequest().apply {
            path = "/captchas"
        }
        request.setQueryParameter("captcha_token", captchaToken)
        coreAuthorizationClient.signRequest(request)
        return SafeJsonObject(httpClient.executeAsync(request).body).getString("blob")
    }

    private suspend fun putCaptcha(captchaToken: String, code: String): Boolean {
        val request = TaborHttpRequest().apply {
            path = "/captchas"
            method = "PUT"
        }
        request.body = SafeJsonObject().apply {
            setString("captcha_token", captchaToken)
            setString("code", code)
        }.toBytes()
        coreAuthorizationClient.signRequest(request)
        return SafeJsonObject(httpClient.executeAsync(request).body).getBoolean("valid")
    }

    // Runs the block with the loading state shown and reports failures to the UI flows.
    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            try {
                // Set before the block runs, so input stays disabled while the request is in
                // flight.
                loadingStateFlow.value = true
                enabledStateFlow.value = false
                block()
            } catch (e: Throwable) {
                // A TaborErrorException whose error reports no code 101 goes to the exception
                // flow; other throwables, including ones reporting code 101, set the error flag
                // instead.
                if (e is TaborErrorException && e.error?.hasError(101).isFalse) {
                    exceptionSharedFlow.emit(e)
                } else {
                    errorStateFlow.emit(true)
                }
            } finally {
                loadingStateFlow.value = false
                // Matches onCaptchaEdit: after a refresh with an empty field, enabled stays false
                // until something is typed.
                enabledStateFlow.value = captchaStateFlow.value.isNotEmpty()
            }
        }
    }

    fun refreshCaptcha() {
        launch {
            captchaToken = createCaptchaToken()
            // The mutable property is read into a local non-null value before the suspending
            // fetch.
            captchaToken?.let { token ->
                base64BitmapStateFlow.value = getCaptchaBitmapData(token)
            }
        }
    }

    fun onCaptchaEdit(value: String) {
        captchaStateFlow.value = value
        enabledStateFlow.value = value.isNotEmpty()
    }

    fun sendCaptcha() {
        launch {
            // Clears any earlier error flag before each attempt.
            errorStateFlow.value = false
            val token = captchaToken ?: return@launch
            // A false "valid" leaves the screen open with no error set; only true marks success
            // and emits finished.
            if (putCaptcha(token, captchaStateFlow.value)) {
                isSuccess = true
                finishedSharedFlow.emit(Unit)
            }
        }
    }
}
