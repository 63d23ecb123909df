package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.search.filter.FaqStateUpdater
import app.binding.FaqBinding
import kotlin.jvm.internal.FunctionAdapter
import ru.dalmenix.search2.client.commands.GetFaqCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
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
        // A missing argument gives an empty title until loaded data replaces it.
        viewBinding.value.title.text = arguments?.getString("FAQ_TITLE_EXTRA") ?: ""
        val delegate = viewModelDelegate
        // Binding to viewLifecycleOwner detaches these observers when the view is destroyed, so
        // re-created views don't collect duplicates.
        delegate.value.faqState.observe(viewLifecycleOwner, FunctionObserver(FaqResultHandler(0, this)))
        delegate.value.loadingState.observe(viewLifecycleOwner, FunctionObserver(FaqUpdateHandler(0, this)))
        delegate.value.titleState.observe(viewLifecycleOwner, FunctionObserver(FaqListHandler(this, 0)))
        val viewModel = delegate.value
        val faqData = viewModel.faqData
        // Data the view model already holds is republished instead of requested again.
        if (faqData != null) {
            viewModel.faqState.value = faqData
            return
        }
        val repository = viewModel.faqRepo
        val faqId = viewModel.faqId
        val updater = FaqStateUpdater(viewModel)
        // loadingState is this same LiveData, so raising it before the request shows the progress
        // view.
        repository.loading.value = true
        val command = GetFaqCommand(faqId)
        repository.client.request(repository, command, FaqLoadCallback(repository, updater, command))
    }
    val viewBinding = ViewBindingLazy(this)
    /**
     * The view model is created on first access and outlives re-creation of the view.
     */
    val viewModelDelegate : Lazy<FaqViewModel> = run {
        val creator = ViewModelCreator(0, this)
        val ownerProducer = FragmentProvider(this)
        createViewModelLazy(FaqViewModel::class, ViewModelStoreFunction(ownerProducer), factoryProducer = ViewModelProviderFactory(creator))
    }
    class ViewBindingLazy(private val fragment : FaqFragment) : Lazy<FaqBinding> {
        var binding : FaqBinding? = null
        override val value : FaqBinding
            get() {
                // Access before the view exists or after it is gone throws.
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (binding == null) {
                    // Registered once per cached binding, so the cache is cleared together with
                    // the view lifecycle.
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // The generated binding's static bind method is looked up by its name.
                    val bound = FaqBinding::class.java.getMethod("a", View::class.java).invoke(null, fragment.view)
                        ?: throw NullPointerException("null cannot be cast to non-null type ru.dalmenix.search.databinding.FragmentFaqBinding")
                    binding = bound as FaqBinding
                }
                return binding!!
            }
        override fun isInitialized() : Boolean = binding != null
    }
    class FunctionObserver(val function : Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
        /**
         * Equality follows the wrapped function, so two wrappers of one handler count as the same
         * observer; hashCode matches.
         */
        override fun equals(other : Any?) : Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }
        override val functionDelegate : Function<*>
            get() = function
        override fun hashCode() : Int = functionDelegate.hashCode()
        override fun onChanged(value : Any?) {
            function.invoke(value)
        }
    }
    class ViewModelProviderFactory(val invoker : ViewModelCreator) : Function0<ViewModelProvider.Factory> {
        override fun invoke() : ViewModelProvider.Factory {
            val producer = ViewModelStoreProvider(invoker)
            return FunctionViewModelFactory(producer)
        }
    }
}
