/*
 * Shows one FAQ entry. onViewCreated sets the title from the arguments and attaches three
 * observers to FaqViewModel's live data. It then either republishes faqData already held by the
 * view model or starts a GetFaqCommand request through the repository. showFaq fills in the title
 * and answer. ViewBindingLazy binds the view on first access and registers a
 * BindingLifecycleObserver that clears the binding when the view lifecycle is destroyed.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.FaqBinding
import app.linkify.HtmlLinkifier
import app.links.DeepLinkRouter
import ru.dalmenix.search2.commands.GetFaqCommand
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.data.faq.FaqData
import ru.dalmenix.search2.repositories.FaqLoadCallback
import mint.dating.R

class FaqFragment : ApplicationFragment() {
    override fun createToolBarConfig(inflater : LayoutInflater) = ToolBarConfig(inflater.inflate(R.layout.toolbar2_text, null).let {
        val v = it as TextView
        v.setText(R.string.faq_title)
        v
    })
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? = inflater.inflate(R.layout.fragment_faq, container, false)
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // The argument title, or an empty string, stays until showFaq overwrites it with the
        // loaded data's title.
        viewBinding.value.tvTitle.text = arguments?.getString("FAQ_TITLE_EXTRA") ?: ""
        val viewModel = viewModelDelegate.value
        viewModel.faqState.observe(viewLifecycleOwner) { data -> showFaq(data) }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            viewBinding.value.popProgressView.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // A failed request posts its error text here.
        viewModel.titleState.observe(viewLifecycleOwner) { message ->
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // When the view model already holds data, it is republished to faqState and no request is
        // sent. The observers attached above receive it.
        val faqData = viewModel.faqData
        if (faqData != null) {
            viewModel.faqState.value = faqData
            return
        }
        val repository = viewModel.faqRepo
        val faqId = viewModel.faqId
        // loadingState is this same repository LiveData, so this shows the progress view before
        // the request starts.
        repository.loading.value = true
        val command = GetFaqCommand(faqId)
        repository.client.request(repository, command, FaqLoadCallback(repository, viewModel, command))
    }

    private fun showFaq(data: FaqData?) {
        val binding = viewBinding.value
        binding.tvTitle.text = data?.title
        binding.faq.text = data?.faq
        // Links in the answer go through the app's link router.
        HtmlLinkifier(binding.faq).listener = DeepLinkRouter(requireActivity())
    }
    /**
     * Reading value while the fragment has no view throws IllegalArgumentException. Use it only
     * between view creation and destruction.
     */
    val viewBinding = ViewBindingLazy(this)
    val viewModelDelegate : Lazy<FaqViewModel> = viewModels {
        // requireArguments throws if the fragment has no arguments. A missing id key yields 0.
        FunctionViewModelFactory { FaqViewModel(requireArguments().getInt("FAQ_ID_EXTRA")) }
    }
    class ViewBindingLazy(private val fragment : FaqFragment) : Lazy<FaqBinding> {
        var binding : FaqBinding? = null
        override val value : FaqBinding
            get() {
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                // An observer is added only when a new binding is created. After a destroy clears
                // the binding, the next access binds the new view and registers on the current
                // viewLifecycleOwner.
                if (binding == null) {
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // The generated binding's static bind method is looked up by its name.
                    val bound = FaqBinding::class.java.getMethod("bind", View::class.java).invoke(null, fragment.view)
                        ?: throw NullPointerException("null cannot be cast to non-null type ru.dalmenix.search.databinding.FragmentFaqBinding")
                    binding = bound as FaqBinding
                }
                return binding!!
            }
        /**
         * Reports only whether a binding is cached, not whether a view exists.
         */
        override fun isInitialized() : Boolean = binding != null
    }
}
