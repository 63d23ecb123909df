/*
 * Shows the FAQ sections screen as a list whose item clicks open other screens. The toolbar gets a
 * title view, then onViewCreated sets up the RecyclerView with a FaqAdapter that calls back into
 * this fragment. It also observes the view model's section, progress and error LiveData, and only
 * after that asks the view model to load the sections. Click callbacks forward to
 * TransitionManager, except child safety, which goes to ContextUtils.browse. The binding comes
 * from a lazy delegate that binds the inflated view once and clears itself when that view's
 * lifecycle is destroyed.
 */
package ru.dalmenix.search2.activities.faq.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentFaqSectionsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import app.adapter.ScrollToLastItemListener
import app.ui.clicks.FaqAdapter
import ru.dalmenix.search2.activities.feeds.utils.ContextUtils
import ru.dalmenix.search2.data.faq.FaqInfoProvider
import ru.dalmenix.search.services.TransitionManager

class FaqSectionsFragment : ApplicationFragment(), FaqAdapter.SectionsCallback, FaqAdapter.FaqCallback {
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // It is inflated with a null parent, so the layout_* attributes on the root of
        // toolbar2_text are not applied.
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.faq_title)
        return ToolBarConfig(title)
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * The binding is only readable between onCreateView returning and the view being destroyed,
     * because the delegate requires fragment.view.
     */
    private val binding: FragmentFaqSectionsBinding by FaqSectionsBindingLazy(this)
    /**
     * The view model is scoped to this fragment, so it outlives view recreation.
     */
    private val viewModel by viewModels<FaqSectionsViewModel>()
    /**
     * It is assigned in onViewCreated and is used both as the sections callback and as the FAQ
     * callback, since this fragment is passed twice.
     */
    private lateinit var adapter: FaqAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq_sections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvFaqSections.layoutManager = LinearLayoutManager(context)
        adapter = FaqAdapter(this, this)
        binding.rvFaqSections.adapter = adapter
        viewModel.showFaqSections.observe(viewLifecycleOwner) { showFaqs ->
            showFaqs?.let {
              adapter.addData(showFaqs)
                // The footer root view is handed to the listener together with the adapter.
                binding.rvFaqSections.addOnScrollListener(ScrollToLastItemListener(adapter, binding.vFooter.root))
            }
        }
        (binding.rvFaqSections.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        viewModel.isFaqProgressLive.observe(viewLifecycleOwner)
        { isProgress ->
            binding.popProgressView.isVisible = isProgress == true
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { message ->
            Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                .show()
        }
        // The load is requested last so that every observer is already attached when results
        // arrive.
        viewModel.getFaqSections()
    }

    override fun onFaqClick(faqInfo: FaqInfoProvider) {
        transition.openFaqs(requireActivity(), faqInfo.getId(), faqInfo.getTitle())
    }

    override fun onRulesClick() {
        transition.openRules(requireActivity())
    }

    override fun onPrivacyPolicyClick() {
        transition.openPrivacyPolicy(requireActivity())
    }

    override fun onAgreementClick() {
        transition.openAgreement(requireActivity())
    }

    override fun onChildSafetyClick() {
            // This opens a string resource path through ContextUtils.browse instead of
            // TransitionManager.
            ContextUtils.browse(
                requireContext(),
                getString(R.string.about_app_child_safety_path)
            )
    }

    override fun onAboutClick() {
        transition.openAboutApp(requireActivity())
    }

    override fun onWriteToModeratorClick() {
        transition.openWriteToModerator(requireActivity())
    }
}

/** Binds the fragment's view on first use and drops the binding when the view lifecycle is destroyed. */
private class FaqSectionsBindingLazy(private val fragment: Fragment) : Lazy<FragmentFaqSectionsBinding> {
    private var cached: FragmentFaqSectionsBinding? = null

    override val value: FragmentFaqSectionsBinding
        get() {
            // Reading the binding before the view exists or after it is gone throws
            // IllegalStateException.
            val view = requireNotNull(fragment.view) { "viewBinding on null view" }
            if (cached == null) {
                // The observer is added only when a new binding is created, so each view lifecycle
                // gets one observer that removes itself and clears the cache on destroy.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                cached = FragmentFaqSectionsBinding.bind(view)
            }
            return cached!!
        }

    /**
     * This is true only while a binding is cached, and it turns false again after the view is
     * destroyed.
     */
    override fun isInitialized(): Boolean = cached != null
}
