/*
 * Shows the FAQ sections in a RecyclerView and sends each item and link click to another screen
 * through TransitionManager or the browser. BindingHolder binds the view on first access and
 * shares its cached binding with BindingClearObserver, which clears it when the view lifecycle
 * ends. onViewCreated wires the adapter, observes the view model's sections, loading and title
 * streams, then reuses cached sections or requests them from the FAQ repository's client. Loading
 * drives a progress view, and title messages appear as toasts.
 */
package app.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import app.ui.clicks.FaqAdapter
import ru.dalmenix.search.databinding.FragmentFaqSectionsBinding
import ru.dalmenix.search2.commands.GetFaqSectionsCommand
import ru.dalmenix.search2.data.faq.FaqInfoProvider
import ru.dalmenix.search2.repositories.FaqSectionsCallback
import account.TransitionManager

class FaqSectionsFragment : ApplicationFragment(), FaqAdapter.FeedbackActions, FaqAdapter.FaqCallback {
    private lateinit var adapter: FaqAdapter
    private val transition by ServiceDelegate(TransitionManager::class.java)

    private val binding = BindingHolder()

    private val viewModel by viewModels<FaqSectionsViewModel>()

    /**
     * Implements Lazy so every binding.value read returns the one binding for the current view.
     */
    internal inner class BindingHolder : kotlin.Lazy<FragmentFaqSectionsBinding> {
        var cached: FragmentFaqSectionsBinding? = null

        override val value: FragmentFaqSectionsBinding
            get() {
                // The view is null before onCreateView returns and after the view is destroyed, so
                // reads at those times throw.
                val view = view ?: throw IllegalArgumentException("viewBinding on null view")
                cached?.let { return it }
                // Reached only while cached is null, so each view lifecycle gets a single clearing
                // observer.
                viewLifecycleOwner.lifecycle.addObserver(BindingClearObserver(this@FaqSectionsFragment, this))
                return FragmentFaqSectionsBinding.bind(view).also { cached = it }
            }

        override fun isInitialized(): Boolean = cached != null
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val titleView = inflater.inflate(mint.dating.R.layout.toolbar2_text, null) as TextView
        titleView.setText(mint.dating.R.string.faq_title)
        return ToolBarConfig(titleView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(mint.dating.R.layout.fragment_faq_sections, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.value.rvFaqSections.layoutManager = LinearLayoutManager(context)
        adapter = FaqAdapter(this, this)
        binding.value.rvFaqSections.adapter = adapter
        viewModel.sections.observe(viewLifecycleOwner, adapter::setSections)
        (binding.value.rvFaqSections.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewModel.loading.observe(viewLifecycleOwner, ::setLoading)
        viewModel.title.observe(viewLifecycleOwner, ::setTitle)

        // Sections already loaded once are shown again without a new request
        val cached = viewModel.cachedSections
        // An empty cache, whether never filled or filled with nothing, sends a new request each
        // time the view is created.
        if (cached.isNotEmpty()) {
            viewModel.sections.value = cached
            return
        }
        val faqRepo = viewModel.faqRepo
        // Gives the sections callback a route back to this view model.
        val callback = ViewModelHolder(viewModel)
        // Set before the request so the progress view shows while it runs; postValue delivers it
        // on the main thread later.
        faqRepo.loading.postValue(true)
        val command = GetFaqSectionsCommand()
        faqRepo.client.request(faqRepo, command, FaqSectionsCallback(faqRepo, callback, command))
    }

    private fun setLoading(loading: Boolean?) {
        // A null value counts as not loading, so the progress view is hidden.
        binding.value.popProgressView.visibility = if (loading == true) View.VISIBLE else View.GONE
    }

    /** The sections callback posts the error text of a failed request here. */
    private fun setTitle(message: String?) {
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each feedback handler opens its screen through TransitionManager, using the host activity.
     */
    override fun openHelp() {
        transition.openGuestsScreen(requireActivity())
    }

    override fun openFeedback() {
        transition.openFavoritesList(requireActivity())
    }

    override fun openTerms() {
        transition.openMapScreen(requireActivity())
    }

    override fun openRules() {
        // The child safety page opens in the browser.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(mint.dating.R.string.about_app_child_safety_path))))
    }

    override fun openPrivacy() {
        transition.openModeratorChat(requireActivity())
    }

    override fun openRulesFaq() {
        transition.openRulesFaq(requireActivity())
    }

    override fun onFaqClick(faqInfo: FaqInfoProvider) {
        // The section screen receives the clicked entry's title and id.
        transition.openSectionScreen(requireActivity(), faqInfo.title, faqInfo.id)
    }
}
