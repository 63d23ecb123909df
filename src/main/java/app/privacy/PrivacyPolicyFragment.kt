/*
 * Shows the privacy policy in a WebView under a text toolbar title. The view is inflated and bound
 * by hand, failing fast when a required child is missing. Once the view exists, three coroutines
 * tied to the view lifecycle collect the view model's HTML, loading and error flows into the web
 * view, the progress widget and a toast.
 */
package app.privacy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.FragmentPrivacyPolicyBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import mint.dating.R

import ru.dalmenix.search2.widgets.PopProgressWidget

class PrivacyPolicyFragment : ApplicationFragment() {
    lateinit var binding: FragmentPrivacyPolicyBinding
    private val viewModel by viewModels<PrivacyPolicyViewModel>()

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // The root of toolbar2_text must be a TextView, otherwise the cast throws.
        val content = (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            ellipsize = TextUtils.TruncateAt.END
            text = inflater.context.getString(R.string.privacy_policy)
        }
        return ToolBarConfig(content = content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_policy, container, false)

        // Builds the binding from the inflated root: the root must be a CoordinatorLayout, and
        // popProgressView and webView must both exist, otherwise an exception names the missing
        // resource id.
        binding = run {
            val rootView = view as CoordinatorLayout
            val popProgressView = view.findViewById(R.id.popProgressView) as PopProgressWidget?
            if (popProgressView == null) {
                val missingId = view.resources.getResourceName(R.id.popProgressView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val webView = view.findViewById(R.id.webView) as WebView?
            if (webView == null) {
                val missingId = view.resources.getResourceName(R.id.webView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            FragmentPrivacyPolicyBinding(rootView, popProgressView, webView)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each flow gets its own coroutine because collectLatest suspends until the flow ends;
        // launching on viewLifecycleOwner cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.htmlState.collectLatest { htmlLoaded(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collectLatest { binding.popProgressView.visible = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorChannel.collectLatest { error(it) }
        }
    }

    private fun htmlLoaded(html: String?) {
        binding.webView.loadData(html, "text/html; charset=UTF-8", null)
    }

    private fun error(error: Throwable) {
        // Falls back to the exception's class name when it has no message.
        Toast.makeText(requireActivity(), error.message ?: error.javaClass.simpleName, Toast.LENGTH_SHORT).show()
    }
}
