/*
 * Shows the user's passed tests in a RecyclerView and keeps the adapter's own list in step with
 * the view model it shares with its parent fragment. onViewCreated connects the list, subscribes
 * to every view model event and only then calls loadPassedTests, so no result arrives before an
 * observer exists. onTestUpdated edits viewModel.passedTests first and then posts index events,
 * which the observers replay on the adapter's list, so both lists must keep the same order.
 * Errors, the empty state and paging go through the arity 0 branch of the callback classes.
 */
package app.tests2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.links.ServiceDelegate
import app.pager.PageVisibilityListener
import app.passedtests.PassedTestAdapter
import app.tests.TestResultListener
import mint.dating.R
import app.binding.PassedTestsBinding
import ru.dalmenix.search2.data.tests.TestData
import account.TransitionManager

/**
 * Фрагмент списка пройденных тестов
 */
class PassedTestsFragment : PageVisibilityListener(), TestResultListener {

  /**
   * Менеджер переходов — используется для отображения ошибок
   */
  internal val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

  /**
   * Биндинг вью фрагмента, сбрасывается при уничтожении вью
   */
  internal val binding: PassedTestsBinding by object : Lazy<PassedTestsBinding> {
    // Holds the binding of the current view only: it is null before the first access and again
    // after that view's onDestroy.
    private var cached: PassedTestsBinding? = null

    override val value: PassedTestsBinding
      get() {
        val fragment = this@PassedTestsFragment
        // Reading binding before onCreateView has returned, or after the view is gone, throws
        // IllegalArgumentException.
        requireNotNull(fragment.view) { "viewBinding on null view" }
        if (cached == null) {
          // One observer is added per created binding, on the view lifecycle, so a recreated view
          // gets a fresh binding instead of one bound to the old views.
          fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
              // The observer removes itself before clearing the cache, so the lifecycle keeps no
              // reference to it.
              fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
              cached = null
            }
          })
          // Биндинг создаётся статическим методом сгенерированного класса
          cached = PassedTestsBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, fragment.view) as PassedTestsBinding
        }
        return cached!!
      }

    // Returns false after the view is destroyed as well as before first use.
    override fun isInitialized(): Boolean = cached != null
  }

  /**
   * Вью-модель экрана тестов: экран считает по ней пройденные тесты во вкладке
   */
  internal val viewModel: PassedTestsViewModel by viewModels({ requireParentFragment() })

  /**
   * Адаптер с пройденными тестами
   */
  internal lateinit var mAdapter: PassedTestAdapter
    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_passed_tests, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Настраиваем список
    binding.passedTestsList.layoutManager = LinearLayoutManager(context)
    // A new adapter is made for each view, so its list starts empty until the tests event fills
    // it.
    mAdapter = PassedTestAdapter(requireContext(), TestLaunchAction(this))
    binding.passedTestsList.adapter = mAdapter
    viewModel.tests.observe(viewLifecycleOwner) { tests ->
      // The adapter's list is replaced in place; the adapter is told afterwards.
      mAdapter.tests.clear()
      // Copies the items rather than sharing the list, so the later index events edit the
      // adapter's list on their own.
      mAdapter.tests.addAll(tests)
      mAdapter.notifyDataSetChanged()
    }
    // The adapter's list follows each change of the view model's, as the adapter asks of its callers.
    viewModel.testAdded.observe(viewLifecycleOwner) { data ->
      mAdapter.tests.add(data.first, data.second)
      // For adds from onTestUpdated the position is always 0.
      mAdapter.notifyItemInserted(data.first)
    }
    viewModel.testUpdated.observe(viewLifecycleOwner) { data ->
      mAdapter.tests[data.first] = data.second
      mAdapter.notifyItemChanged(data.first)
    }
    viewModel.removedIndex.observe(viewLifecycleOwner) { index ->
      mAdapter.tests.removeAt(index)
      mAdapter.notifyItemRemoved(index)
      // Also rebinds the rows from index onward, since their positions have shifted.
      mAdapter.notifyItemRangeChanged(index, mAdapter.itemCount)
    }
    viewModel.reloadEvent.observe(viewLifecycleOwner) {
      mAdapter.notifyDataSetChanged()
    }
    viewModel.showEmpty.observe(viewLifecycleOwner) { empty ->
      binding.emptyState.root.setVisibility(if (empty != true) View.GONE else View.VISIBLE)
    }
    // The arity 0 branch casts the value to TaborError and shows it through mTransition.
    viewModel.errors.observe(viewLifecycleOwner) { PassedTestsCallback(0, this).invoke(it) }
    // Same visibility rule as showEmpty: only true shows the empty view.
    viewModel.emptyState.observe(viewLifecycleOwner) { PassedTestsVisibilityCallback(0, this).invoke(it) }
    // Подключаем наблюдение за скроллингом
    viewModel.showLoading.observe(viewLifecycleOwner) { PassedTestsListenerCallback(0, this).invoke(it) }

    // Загружаем пройденные тесты
    viewModel.loadPassedTests()
  }

  /**
   * For a test found at index 2: if completed it is replaced in place and (2, test) is posted to
   * testUpdated; if not completed it is removed and 2 is posted to removedIndex. A completed test
   * not in the list goes to the top. An unknown, uncompleted test leaves the list unchanged.
   */
  override fun onTestUpdated(test: TestData) {
    val index = viewModel.passedTests.indexOfFirst { it.testId == test.testId }
    if (index > -1 && index < viewModel.passedTests.size && test.isCompleted()) {
      // Removing and re-adding at the same index keeps the test's position.
      viewModel.passedTests.removeAt(index)
      viewModel.passedTests.add(index, test)
      viewModel.testUpdated.postValue(Pair(index, test))
    } else if (index > -1 && index < viewModel.passedTests.size && !test.isCompleted()) {
      viewModel.passedTests.removeAt(index)
      viewModel.removedIndex.postValue(index)
    } else if (index < 0 && test.isCompleted()) {
      val firstIndex = 0
      viewModel.passedTests.add(firstIndex, test)
      viewModel.testAdded.postValue(Pair(firstIndex, test))
      viewModel.reloadEvent.postValue(null)
    }
    // Emptiness and count are posted in every case, even when the list did not change.
    viewModel.emptyState.postValue(viewModel.passedTests.isEmpty())
    viewModel.count.postValue(viewModel.passedTests.size)
  }

  /**
   * Подгружает следующую страницу, когда список докручен до последнего элемента
   */
  inner class PagingScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      // Acts only when scrolling stops and no page request is in flight; loading is set by
      // loadNextPage and cleared by its callback.
      if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.loading) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = recyclerView.adapter!!.itemCount
        // With 20 items, a last visible position of 19 loads the next page and 18 does nothing. An
        // empty list reports -1, which equals 0 - 1, so it also loads.
        if (lastVisibleItem == totalItemCount - 1) {
          viewModel.loadNextPage()
        }
      }
    }
  }
}
