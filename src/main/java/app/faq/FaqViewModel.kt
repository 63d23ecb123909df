package app.faq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PrivacyPolicyLoader

/**
 * ViewModel со списком вопросов FAQ и состоянием его загрузки
 */
class FaqViewModel(val sectionId: Int, val title: String) : ViewModel() {

    // Сервисы
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    // Репозиторий вопросов
    val faqRepo: PrivacyPolicyLoader by ServiceDelegate(PrivacyPolicyLoader::class.java)

    // Поток со статусом загрузки
    val isLoading: MutableLiveData<Boolean> = faqRepo.loading

    // Поток с сообщением об ошибке
    val errorMessage = LiveEvent<String>()

    // Поток со списком объектов
    val faqList = LiveEvent<List<Any?>>()

    // Список объектов
    val faqItems: ArrayList<Any?> = ArrayList<Any?>()

    // Получаем статус регистрации
    init {
        // This runs on every FaqViewModel construction, so each newly created view model makes
        // this call again. The returned state is not stored.
        authRepo.registrationState
    }
}
