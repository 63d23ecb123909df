/*
 * Shows a confirmation web page inside the checkout flow. onViewCreated builds the binding by
 * hand, sizes the root to the window height minus the system bars, wires the back header to the
 * view model, configures the WebView, and then either loads the url argument or restores saved
 * state. onSaveInstanceState and onDestroy keep the WebView's state and lifetime in step with the
 * fragment. requireBinding is only usable between onViewCreated and onDestroy. A back press marks
 * the session's cancellation and sends a StartDestroyToken action through the checkout action
 * processor.
 */
package cardbinding

import actions.StartDestroyToken
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import payment.cardform.HeaderBinder
import androidx.viewbinding.ViewBindings
import com.yandex.pay.core.ui.views.HeaderView
import databinding.ConfirmBinding
import mint.dating.R
import store.SessionStore
import app.ui.flags.BaseViewModel
import payment.ui.ConfirmViewModel

public class ConfirmFragment : BaseVmFragment<ConfirmViewModel>(R.layout.yandexpay_confirm_3ds_fragment) {
    var binding: ConfirmBinding? = null

    /**
     * The factory gets the application and the activity-scoped checkout view model, so this screen
     * works on the same checkout state as its siblings.
     */
    val viewModel: ConfirmViewModel by viewModels {
        ConfirmViewModel.Factory(
            requireActivity().application,
            viewModelLazy,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up by hand; a missing one fails with its resource name.
        var missingId = R.id.yandexpay_header_view
        val header = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_header_view) as HeaderView?
        if (header != null) {
            // Advanced only after the header is found, so the thrown message names the first view
            // that was absent.
            missingId = R.id.yandexpay_webview
            val webView = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_webview) as WebView?
            if (webView != null) {
                // binding is cleared only in onDestroy, so a second onViewCreated for a new view
                // may still hold the old WebView; it is destroyed before being replaced.
                binding?.webView?.destroy()
                // The root must be a LinearLayout or this cast throws.
                binding = ConfirmBinding(view as LinearLayout, header, webView)
                // When the root has no layout params yet, its height is left unchanged.
                view.layoutParams?.let { params ->
                    params.height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On API 30 and above the height is window bounds minus bar insets,
                        // whether or not the bars are visible; for example 2400 - 80 - 48 = 2272
                        // pixels.
                        val metrics = requireActivity().windowManager.currentWindowMetrics
                        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()
                        )
                        metrics.bounds.height() - insets.top - insets.bottom
                    } else {
                        DisplayMetrics().apply {
                            requireActivity().windowManager.defaultDisplay.getMetrics(this)
                        }.heightPixels
                    }
                }

                // The header's back control calls viewModel.close.
                HeaderBinder.bind(HeaderBinder.HeaderState.BackHeader(viewModel::close), requireBinding().header)

                requireBinding().webView.run {
                    settings.run {
                        javaScriptEnabled = true
                        allowFileAccess = false
                        allowContentAccess = false
                        cacheMode = WebSettings.LOAD_NO_CACHE
                    }
                    webViewClient = ConfirmWebViewClient(this@ConfirmFragment)
                    webChromeClient = ConsoleChromeClient()
                    // Only a fresh start loads the url argument, and nothing loads if it is
                    // missing; after recreation, the saved WebView state is restored instead.
                    if (savedInstanceState == null) {
                        arguments?.getParcelable<Uri>("url")?.let { url ->
                            requireBinding().webView.loadUrl(url.toString())
                        }
                    } else {
                        requireBinding().webView.restoreState(savedInstanceState)
                    }
                }
                return
            }
        }
        // Reached when either lookup returned null; missingId names the view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes WebView state into the same bundle that onViewCreated restores from; this throws
        // if the binding was never created.
        requireBinding().webView.saveState(outState)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the reference is dropped, so it does not outlive the
        // fragment.
        binding?.webView?.destroy()
        binding = null
        super.onDestroy()
    }

    fun requireBinding(): ConfirmBinding {
        // Throws IllegalArgumentException while binding is null.
        return requireNotNull(binding)
    }

    /**
     * Casts the session store to SessionStore; if its cancellation is null, only the action is
     * sent. Returns false, the same as the base default.
     */
    override fun onBackPressed(): Boolean {
        val actionProcessor = viewModel.checkoutViewModel.actionProcessor
        val session = BaseViewModel.component().session()
        val action = StartDestroyToken()
        (session.store as SessionStore).cancellation?.isCancelled = true
        actionProcessor.process(action)
        return false
    }
}
