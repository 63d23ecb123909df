/*
 * Shows one section's FAQ questions as a list and opens a question's screen when it is tapped. The
 * view model is built lazily through ViewModelFactory and ViewModelProvider, which call
 * CacheHolder type 0 to read the section id and title from the fragment arguments. onViewCreated
 * sets up the adapter and subscribes, through ObserverAdapter, to the list, loading and error
 * streams. It then either reposts items the view model already holds or sends GetFaqsCommand
 * through the repository. The binding is created on first access once the view exists and is
 * dropped by BindingLifecycleObserver when the view is destroyed.
 */
package app.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.TransitionManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.FaqsBinding
import app.links.ServiceDelegate
import app.adapter.ScrollToLastItemListener
import app.ui.clicks.FaqAdapter
import kotlin.jvm.internal.FunctionAdapter
import mint.dating.R
import ru.dalmenix.search2.commands.GetFaqsCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.faq.FaqInfoProvider
import ru.dalmenix.search2.repositories.FaqsCallback

/**
 * Поставщик фабрики вью модели
 */
class ViewModelFactory(val cacheHolder: CacheHolder) : Function0<FunctionViewModelFactory> {
    override fun invoke(): FunctionViewModelFactory {
        // Each call makes a new factory whose ViewModelProvider wraps the same CacheHolder.
        return FunctionViewModelFactory(ViewModelProvider(cacheHolder))
    }

}

/**
 * Фрагмент отображения списка FAQ (списка вопросов)
 */
class FaqFragment : ApplicationFragment(), FaqAdapter.FaqCallback {

    // Сервисы
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    // Биндинг
    val binding by BindingLazy()
    // Адаптер
    lateinit var adapter: FaqAdapter
    // ViewModel
    private val viewModel: FaqViewModel by createViewModelLazy(
        FaqViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = ViewModelFactory(CacheHolder(0, this))
    )

    /**
     * Создание конфигурации Тулбара
     */
    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // The inflated root is cast to TextView, so toolbar2_text must have a TextView root or
        // this throws ClassCastException.
        val toolbarView = (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { setText(R.string.faq_title) }
        return ToolBarConfig(toolbarView)
    }

    // Создание представления
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_faqs, container, false)
    }

    // Вызов после того как представление создано
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first read of binding runs BindingLazy, which needs the view returned by
        // onCreateView.
        binding.faqsList.layoutManager = LinearLayoutManager(context)
        // Every new view gets an empty adapter, and showFaqs appends into its items.
        adapter = FaqAdapter(this, null)
        binding.faqsList.adapter = adapter

        // Observe FAQ list
        viewModel.faqList.observe(viewLifecycleOwner, ObserverAdapter { showFaqs(it as List<Any?>?) })

        (binding.faqsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Observe loading state
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                SwitchFunction(
                    0,
                    this
                )
            )
        )

        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter(NotifyItemInserted(0, this)))

        // Показываем уже полученный список вопросов, иначе запрашиваем его с сервера
        val model = viewModel
        val items = model.faqItems
        // When faqItems is non-empty, it is posted to faqList and reaches showFaqs through the
        // observer above, and no request is sent.
        if (items.isNotEmpty()) {
            model.faqList.postValue(items)
            return
        }
        val repo = model.faqRepo
        val sectionId = model.sectionId
        val holder = ViewModelHolder(model)
        // isLoading is this same MutableLiveData, so setting it makes SwitchFunction type 0 show
        // the progress view before the request starts.
        repo.loading.value = true
        val command = GetFaqsCommand(sectionId)
        // FaqsCallback gets the view model through ViewModelHolder, along with the repository and
        // the command.
        repo.client.request(repo, command, FaqsCallback(repo, holder, command))
    }

    /**
     * Appends the loaded questions and notifies only the new range, then lets the list show its
     * footer once it is scrolled to the end. A null list adds nothing.
     */
    private fun showFaqs(data: List<Any?>?) {
        if (data == null) return
        adapter.items.addAll(data.filterNotNull())
        // With 3 items shown and 4 new ones, size becomes 7, so the range starts at 7 - 4 = 3 with
        // count 4.
        adapter.notifyItemRangeInserted(adapter.items.size - data.size, data.size)
        binding.faqsList.addOnScrollListener(ScrollToLastItemListener(adapter, binding.footer.root))
    }

    /**
     * Нажатие на конкретный вопрос FAQ. Переходим на соответствующий фрагмент
     */
    override fun onFaqClick(faqInfo: FaqInfoProvider) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        transition.openFaqScreen(requireActivity(), faqInfo.title, faqInfo.id)
    }

    // Ленивая инициализация байндинга
    inner class BindingLazy : Lazy<FaqsBinding> {
        var _binding: FaqsBinding? = null

        override val value: FaqsBinding
            // Если байндинг ещё не был создан создаём его
            get() {
                // view is null before onCreateView returns and after the view is destroyed, so
                // binding may be read only while a view exists.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }

                if (_binding == null) {
                    // The observer is added once per new binding, on the current view's lifecycle,
                    // so its destruction clears exactly this binding.
                    viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this@FaqFragment, this))
                    // Метод привязки байндинга ищется по его имени
                    _binding = FaqsBinding::class.java.getMethod("bind", View::class.java).invoke(null, view) as FaqsBinding
                }

                // Non-null here, because it was either set just above or cached by an earlier read
                // for the same view.
                return _binding!!
            }

        /**
         * Becomes false again after BindingLifecycleObserver clears the cached binding.
         */
        override fun isInitialized() = _binding != null
    }

    // Адаптер функции в Observer
    class ObserverAdapter(val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
        /**
         * Equality and hashCode follow the wrapped function, so two adapters around equal
         * functions count as the same observer.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> &&
                    other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: Any?) {
            // The function's result is ignored; the handlers passed here return Unit.
            function.invoke(value)
        }
    }

}
