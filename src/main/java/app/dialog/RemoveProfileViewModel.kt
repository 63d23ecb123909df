package app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.RemoveProfileCancelingCommand
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.repositories.ProfileUnremoveCallback
import ru.dalmenix.search2.repositories.RegistrationRepository

internal class RemoveProfileViewModel : ViewModel() {
    ///
    /// Сервисы
    ///
    private val mRegRepo: RegistrationRepository by ServiceDelegate(RegistrationRepository::class.java)
    private val mClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    ///
    /// Данные экрана
    ///
    // Запрос к серверу можно отправить (false - запрос выполняется)
    val inProgress = MutableLiveData<Boolean>()

    // Удаление отменено
    val successEvent = LiveEvent<Void>()

    // Возникла ошибка обработки
    val errorEvent = LiveEvent<TaborError>()

    ///
    /// Состояние экрана
    ///
    init {
        // Starts true so the first removeProfile() call is accepted.
        inProgress.value = true
    }

    ///
    /// Поведение
    ///

    /**
     * Отменяет удаление анкеты
     */
    fun removeProfile() {
        // Setting this to false makes further taps do nothing until RemoveProfileCallback resets
        // it after the server replies.
        if (inProgress.value == true) {
            inProgress.value = false

            // Отправляем подтверждение на сервер
            val repo = mRegRepo
            val callback = RemoveProfileCallback(this)
            // The wrapped callback receives the server's reply, which reaches the dialog through
            // successEvent or errorEvent.
            mClient.request(
                repo,
                // The token that the sign-in's refusal (50) gave, or the session's.
                RemoveProfileCancelingCommand(repo.sharedData.loadData(CredentialsData::class.java)?.token),
                ProfileUnremoveCallback(repo, callback)
            )
        }
    }
}
