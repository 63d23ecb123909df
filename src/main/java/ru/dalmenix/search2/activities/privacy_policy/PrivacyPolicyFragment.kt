/*
 * Shows the privacy policy as HTML, with a plain text title in the toolbar. onCreateView inflates
 * the view binding. onViewCreated then starts three coroutines that copy the view model's flows
 * into the screen: the HTML goes to the HTML view, the loading flag to the progress bar and each
 * error event to a toast. The binding is assigned in onCreateView, so it exists before any
 * collector reads it.
 */
package ru.dalmenix.search2.activities.privacy_policy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentPrivacyPolicyBinding
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig

@StabilityInferred(parameters = 0)
class PrivacyPolicyFragment : ApplicationFragment() {

    private val viewModel: PrivacyPolicyViewModel by viewModels()

    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // The title view is inflated with no parent and handed to ToolBarConfig. END ellipsizing
        // cuts a long title off with an ellipsis.
        return ToolBarConfig((layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            ellipsize = TextUtils.TruncateAt.END
            text = layoutInflater.context.getString(R.string.privacy_policy)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These collectors run in the view lifecycle's scope, so they stop when the view is
        // destroyed and never touch the binding of a dead view. Each flow gets its own launch
        // because collectLatest suspends for as long as the flow is active.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.privacyPolicyHtmlFlow.collectLatest {
                binding.htmlView.html = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoadingFlow.collectLatest {
                binding.progressBar.isVisible = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEventFlow.collectLatest {
                // The Throwable itself is ignored, so every error shows the same message asking
                // the user to check the internet connection.
                Toast.makeText(requireContext(), getText(R.string.error_check_the_internet), Toast.LENGTH_LONG).show()
            }
        }
    }
}
