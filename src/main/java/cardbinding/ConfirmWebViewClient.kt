/*
 * WebView client for the confirmation page. It chooses how certificate errors are handled, and
 * after each page load it asks the fragment's root to lay out again.
 */
package cardbinding

import android.annotation.TargetApi
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ConfirmWebViewClient(
    private val fragment: ConfirmFragment,
) : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val isDebuggable = view != null &&
            (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val isDebug = isDebuggable && (fragment.arguments?.getBoolean("is_debug") ?: false)
        if (isDebug && handler != null) {
            handler.proceed()
        } else {
            handler?.cancel()
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        if (request != null && request.isForMainFrame) {
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Lets the root re-measure once content has loaded; this does nothing if the binding has
        // already been cleared.
        fragment.binding?.root?.requestLayout()
    }
}
