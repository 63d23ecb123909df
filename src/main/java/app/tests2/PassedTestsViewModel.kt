package app.tests2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetPassedTestsCommand
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.repositories.GetPassedTestsCallback
import ru.dalmenix.search2.repositories.PassedTestsRequestCallback
import ru.dalmenix.search2.repositories.TestsRepository

/**
 * Вью модель список пройденных тестов
 */
class PassedTestsViewModel : ViewModel() {

  /**
   * Репозиторий тестов
   */
  private val testsRepo: TestsRepository by ServiceDelegate(TestsRepository::class.java)

  /**
   * Ошибки для отображения
   */
  val errors: LiveEvent<TaborError> = LiveEvent()

  /**
   * Список тестов для отображения
   */
  val tests: LiveEvent<List<TestData>> = LiveEvent()

  /**
   * Уведомляем ui о том, что добавился тест
   */
  val testAdded: LiveEvent<Pair<Int, TestData>> = LiveEvent()

  /**
   * Уведомляем ui о том, что обновился тест
   */
  val testUpdated: LiveEvent<Pair<Int, TestData>> = LiveEvent()

  /**
   * Уведомляем ui о том, что надо удалить тест
   */
  val removedIndex = LiveEvent<Int>()

  /**
   * Уведомляем ui о том, что надо перезагрузить адаптер
   */
  val reloadEvent: LiveEvent<Void?> = LiveEvent()

  /**
   * Включена ли подгрузка следующей страницы при прокрутке списка
   */
  val showLoading: LiveEvent<Boolean> = LiveEvent()

  /**
   * Выставляется при начале загрузки страницы
   */
  val showEmpty: LiveEvent<Boolean> = LiveEvent()

  /**
   * Надо ли показывать пустое состояние
   */
  val emptyState = LiveEvent<Boolean>()

  /**
   * Количество пройденных тестов
   */
  val count = MutableLiveData(0)

  /**
   * Список пройденных тестов
   */
  val passedTests = ArrayList<TestData>()

  /**
   * В процессе загрузки данных
   */
  var loading = false

  /**
   * Загружены ли данные
   */
  var loaded = false

  /**
   * Номер следующей страницы для загрузки
   */
  private var nextPage = 1

  fun loadPassedTests() {
    // A repeat call replays the cached list and counters instead of fetching again, and nextPage
    // is not reset.
    if (loaded) {
      // Отображаем существующие тесты
      tests.setValue(passedTests)
      showLoading.postValue(showLoading.getValue())
      emptyState.postValue(emptyState.getValue())
      count.setValue(passedTests.size)
    } else {
      // Set before the request, so a second call while the first page is loading does not start
      // another load.
      loaded = true
      loadNextPage()
    }
  }

  /**
   * Загрузка данных
   */
  fun loadNextPage() {
    loading = true
    showEmpty.postValue(true)
    val repo = testsRepo
    // Pages start at 1 and advance when a request is sent: the first call asks for 1, the next for
    // 2.
    val page = nextPage++
    val callback = object : GetPassedTestsCallback {
      override fun onError(error: TaborError) {
        loading = false
        nextPage = page
        if (passedTests.isEmpty()) emptyState.postValue(true)
        errors.postValue(error)
        // Paging stays attached after an error, so the next idle scroll at the end issues another
        // load.
        showLoading.postValue(true)
      }
      override fun onNext(items: List<TestData>) {
        loading = false
        // False detaches the scroll listener in the fragment.
        showLoading.postValue(!items.isEmpty())
        passedTests.addAll(items)
        tests.setValue(passedTests)
        count.setValue(passedTests.size)
        val empty = passedTests.isEmpty()
        emptyState.postValue(empty)
        if (empty) showEmpty.postValue(false)
        else if (!items.isEmpty()) {
          // A non-empty page forces a full adapter rebind, while an empty page sends no reload.
          reloadEvent.postValue(null)
        }
      }
    }
    repo.isLoading.setValue(true)
    val command = GetPassedTestsCommand(page, false)
    repo.taborClient.request(repo, command, PassedTestsRequestCallback(repo, callback, command, page))
  }
}
