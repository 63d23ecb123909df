/*
 * Shows a scrollable list of FAQ entries for one section, whose id and title come from the
 * fragment arguments and are passed to the view model factory. onViewCreated connects a
 * RecyclerView to a FaqAdapter, observes the view model's list, progress and error streams, and
 * then asks the view model to load. Tapping an entry passes its id and title to TransitionManager
 * to open it.
 */
package ru.dalmenix.search2.activities.faq.faqs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentFaqsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import app.adapter.ScrollToLastItemListener
import app.ui.clicks.FaqAdapter
import ru.dalmenix.search2.viewBinding
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.data.faq.FaqInfoProvider
import ru.dalmenix.search.services.TransitionManager

class FaqsFragment : ApplicationFragment(), FaqAdapter.FaqCallback {
    /**
     * If the arguments are missing, the id falls back to 0 and the title to an empty string; both
     * are read again from the arguments on each access.
     */
    private val sectionId: Int get() = arguments?.getInt(SECTION_ID_EXTRA) ?: 0
    private val sectionTitle: String get() = arguments?.getString(SECTION_TITLE_EXTRA) ?: ""

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val viewModel: FaqsViewModel by viewModelsFactory { FaqsViewModel(sectionId, sectionTitle) }

    private val binding by viewBinding<FragmentFaqsBinding>()
    private lateinit var adapter: FaqAdapter

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Inflated with no parent, so any layout_* attributes on the layout's root are not
        // applied.
        val view = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.setText(R.string.faq_title)
        return ToolBarConfig(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_faqs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvFaqs.layoutManager = LinearLayoutManager(context)
        adapter = FaqAdapter(this)
        binding.rvFaqs.adapter = adapter
        viewModel.showFaqs.observe(viewLifecycleOwner) {
            // Null emissions are ignored; each non-null list is appended through addData, and a
            // scroll listener tied to the footer view is added.
            if (it != null) {
                adapter.addData(it)
                binding.rvFaqs.addOnScrollListener(ScrollToLastItemListener(adapter, binding.vFooter.root))
            }
        }
        (binding.rvFaqs.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A null value counts as not loading and hides the progress view.
        viewModel.isFaqProgressLive.observe(viewLifecycleOwner) { binding.popProgressView.isVisible = it == true }
        viewModel.errorEvent.observe(viewLifecycleOwner) { Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show() }

        // The load is requested only after the observers are attached, so its results reach the
        // list, progress and error handlers.
        viewModel.getFaqs()
    }

    override fun onFaqClick(faqInfo: FaqInfoProvider) {
        transition.openFaq(requireActivity(), faqInfo.getId(), faqInfo.getTitle())
    }

    companion object {
        const val SECTION_ID_EXTRA = "SECTION_ID_EXTRA"
        const val SECTION_TITLE_EXTRA = "SECTION_TITLE_EXTRA"
    }
}
