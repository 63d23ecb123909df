/*
 * Runs a 3-D Secure check in a WebView. onCreate builds a self-submitting HTML form that posts
 * PaReq, MD and TermUrl to the ACS address taken from the intent extras. PaymentWebViewClient then
 * watches each finished page. On the web-view data address it injects script that hands the page
 * HTML to ThreeDsJsInterface. On the fail address it turns the query into a cancelled result, and
 * on the success address it finishes with RESULT_OK. processHTML either sends a Post3DSCommand
 * through CoreTaborClient or returns the raw HTML. currentPageUrl is the state shared between the
 * page callbacks and the JavaScript bridge.
 */
package ru.dalmenix.search2.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.Payment3DSCallback
import app.base.SystemBarsActivity
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.Post3DSCommand
import ru.dalmenix.search2.data.CloudsPaymentErrorType
import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject

class Web3DSActivity : SystemBarsActivity() {
    /**
     * Looked up when the activity object is constructed, so CoreTaborClient must already be
     * registered in ServiceLocator by then.
     */
    private val coreTaborClient = ServiceLocator.getService(CoreTaborClient::class.java) as CoreTaborClient

    private lateinit var progressView: View

    private var acsUrl: String? = null
    private var paReq: String? = null
    private var md: Long = 0
    private var termUrl: String? = null
    private var failsUrl: String? = null
    private var successUrl: String? = null
    private var customTermUrlPost: Boolean? = null
    @Volatile
    private var currentPageUrl: String? = null
    /**
     * When customTermUrlPost is true, this address is sent as TermUrl, so the ACS returns here and
     * onPageFinished starts the HTML extraction.
     */
    private val webViewDataUrl: String = "https://demo.quasavia.ru/WebFormPost/GetWebViewData";

    private inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val visibility = if (newProgress != 100) View.VISIBLE else View.GONE
            progressView.visibility = visibility
        }
    }

    private inner class PaymentWebViewClient : WebViewClient() {
        /**
         * Loading every navigation in this same WebView keeps onPageStarted and onPageFinished
         * firing for redirect targets, and the URL checks below depend on that.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            currentPageUrl = url
            // Checked in order: data address, then fail prefix, then success prefix. A URL
            // matching none of them just stays on screen.
            if (url.startsWith(webViewDataUrl)) {
                // Wraps the page's inner HTML in head tags and passes it to the bridge registered
                // as JavaScriptThreeDs. The view is hidden so the raw response is not shown.
                view.loadUrl("javascript:window.JavaScriptThreeDs.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                view.visibility = View.GONE;
            } else if (url.startsWith(failsUrl!!)) {
                // Stays empty if URI parsing or decoding throws, so passResult then gets null
                // message and codes.
                var queryParams: Map<String, String> = emptyMap()
                try {
                    val uri = URI(url)
                    val rawQuery = uri.rawQuery
                    val encoding = "UTF-8"
                    queryParams = (rawQuery ?: "").split('&')
                        .associate { pairs ->
                            run {
                                // Splitting with limit 2 keeps later '=' in the value: "a=b=c"
                                // gives a to "b=c", and "flag" gives flag to "". With duplicate
                                // keys, associate keeps the last one.
                                val pair = pairs.split('=', limit = 2)
                                URLDecoder.decode(pair[0], encoding) to URLDecoder.decode(pair.getOrElse(1) { "" }, encoding)
                            }
                        }
                } catch (ignored: IllegalArgumentException) {
                } catch (ignored: URISyntaxException) {
                }
                passResult(queryParams)
            } else if (url.startsWith(successUrl!!)) {
                setResult(RESULT_OK)
                finish()
            }
        }

        private fun passResult(queryParams: Map<String, String>) {
            val errorMessage = queryParams["message"]
            val errorType = CloudsPaymentErrorType.fromValues(queryParams["error_type"], queryParams["reason_code"])
            finishPayment(RESULT_CANCELED, errorMessage, errorType.analyticsValue)
        }
    }

    private fun finishPayment(resultCode: Int, payResult: String?, failReason: String?) {
        val data = Intent()
        data.putExtra("MESSAGE_EXTRA", payResult)
        data.putExtra("CLOUDS_PAYMENT_ERROR_TYPE", failReason)
        setResult(resultCode, data)
        finish()
    }

    private inner class ThreeDsJsInterface {
        @JavascriptInterface
        fun processHTML(html: String) {
            if (currentPageUrl?.startsWith(webViewDataUrl) != true) {
                return
            }
            // Takes the text from the first '{' to the first '}', so only a JSON object without
            // nested braces is extracted. For example, "<head>{"PaRes":"x"}</head>" gives
            // {"PaRes":"x"}.
            val start = html.indexOf("{")
            val end = html.indexOf("}")
            if (start != -1 && end != -1) {
                val jsonString = html.substring(start, end + 1)
                val jsonObject = SafeJsonObject(jsonString)
                val transactionId = jsonObject.getString("")
                val paRes = jsonObject.getString("PaRes")
                // If TERM_URL_EXTRA was not supplied, requireNotNull throws with this message.
                // Otherwise, finishing the activity is left to Payment3DSCallback.
                val command = Post3DSCommand(requireNotNull(termUrl) { "TERM_URL_EXTRA is required" }, transactionId, paRes)
                coreTaborClient.request(this@Web3DSActivity, command, Payment3DSCallback(this@Web3DSActivity, command))
            } else {
                // When there are no braces, the whole HTML goes back as the message, flagged with
                // RESULT_UNKNOWN_EXTRA.
                val data = Intent()
                data.putExtra("MESSAGE_EXTRA", html)
                data.putExtra("RESULT_UNKNOWN_EXTRA", true)
                setResult(defaultResultCode, data)
                finish()
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        val webView = findViewById<WebView>(R.id.web_view)
        progressView = findViewById(R.id.progress_view)
        // JavaScript is needed both for the form's onload auto-submit and for the injected bridge
        // call.
        webView.settings.javaScriptEnabled = true
        webView.setWebViewClient(PaymentWebViewClient())
        webView.setWebChromeClient(ProgressWebChromeClient())
        webView.addJavascriptInterface(ThreeDsJsInterface(), "JavaScriptThreeDs")
        acsUrl = intent.getStringExtra("ACS_URL_EXTRA")
        paReq = intent.getStringExtra("PA_REQ_EXTRA")
        md = intent.getLongExtra("MD_EXTRA", 0L)
        termUrl = intent.getStringExtra("TERM_URL_EXTRA")
        failsUrl = intent.getStringExtra("FAILS_URL_EXTRA")
        successUrl = intent.getStringExtra("SUCCESS_URL_EXTRA")
        customTermUrlPost = intent.getBooleanExtra("CUSTOM_TERM_URL_POST_EXTRA", false)
        // htmlEncode keeps quotes from breaking the single-quoted attributes. A null acsUrl or
        // paReq is written as the text "null" through toString.
        val post = "<!DOCTYPE html><html><body onload='document.frm1.submit()'>" +
                "<form action='" + TextUtils.htmlEncode(acsUrl.toString()) + "' method='post' name='frm1'>" +
                "  <input type='hidden' name='PaReq' value='" + TextUtils.htmlEncode(paReq.toString()) + "'><br>" +
                "  <input type='hidden' name='MD' value='" + md + "'><br>" +
                "  <input type='hidden' name='TermUrl' value='" +
                TextUtils.htmlEncode((if (customTermUrlPost == true) webViewDataUrl else termUrl).toString()) +
                "'><br>" +
                "</form></body></html>"
        webView.loadData(post, "text/html", "UTF-8")
        // Shown at once, before the first progress callback hides or keeps it.
        progressView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Результат для внутреннего использования, когда не удалось распарсить ответ
         */
        const val defaultResultCode: Int = RESULT_CANCELED
    }
}
