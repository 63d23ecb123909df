package ru.dalmenix.search2.activities.settings.services.invisible

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import links.requestSuspend
import org.joda.time.DateTime
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand
import ru.dalmenix.search2.repositories.ServicesRepository

/**
 * State of the invisibility service: whether it is switched on and until when it runs. One
 * request at a time; the screen keeps its switch still while isProgress is true.
 */
class InvisibleSettingsViewModel : ViewModel() {
    private val servicesRepository by ServiceDelegate(ServicesRepository::class.java)
    private val client by ServiceDelegate(CoreTaborClient::class.java)

    val errorEvent = LiveEvent<TaborError>()
    /** The service's end date; the content is shown once it has loaded. */
    val showContent = LiveEvent<DateTime?>()
    val enableInvisible = MutableLiveData<Boolean>()
    val isProgress = MutableLiveData(false)

    fun onLoad() {
        isProgress.value = true
        viewModelScope.launch {
            try {
                val state = servicesRepository.getInvisibleState()
                enableInvisible.value = state.isInvisibleEnabled
                showContent.value = state.endDate
            } catch (e: TaborErrorException) {
                e.error?.let { errorEvent.value = it }
            } finally {
                isProgress.value = false
            }
        }
    }

    /**
     * A refused change puts the switch back to the state it had before.
     */
    fun changeInvisibleSettings(enabled: Boolean) {
        val previous = enableInvisible.value ?: !enabled
        isProgress.value = true
        enableInvisible.value = enabled
        viewModelScope.launch {
            try {
                client.requestSuspend(this@InvisibleSettingsViewModel, PutInvisibleSettingsCommand(enabled))
            } catch (e: TaborErrorException) {
                enableInvisible.value = previous
                e.error?.let { errorEvent.value = it }
            } finally {
                isProgress.value = false
            }
        }
    }
}
