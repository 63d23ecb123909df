package ru.dalmenix.search2.activities.agreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.launch
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.GetAgreementCommand

/**
 * Loads the user agreement's HTML; a failure is reported as the error's text. The last text
 * loaded stays in showAgreement, so a recreated view shows it again.
 */
class AgreementViewModel : ViewModel() {
    private val client by ServiceDelegate(CoreTaborClient::class.java)

    val showAgreement = MutableLiveData<String?>()
    val errorEvent = LiveEvent<String?>()
    private val progress = MutableLiveData(false)

    fun isProgressLive(): LiveData<Boolean> = progress

    fun getAgreement() {
        progress.value = true
        viewModelScope.launch {
            try {
                val command = client.requestSuspend(this@AgreementViewModel, GetAgreementCommand())
                // A missing licence is shown as an empty page.
                showAgreement.value = command.licence ?: ""
            } catch (e: TaborErrorException) {
                errorEvent.value = e.error?.firstErrorText
            } finally {
                progress.value = false
            }
        }
    }
}
