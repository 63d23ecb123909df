package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import links.requestSuspend
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetPrivacyPolicyCommand

/**
 * Загрузчик политики конфеденциальности
 *
 * Also the FAQ screens' repository: they send their FAQ commands through [client] and show
 * [loading] while a request runs.
 */
class FaqRepository(
    val client: CoreTaborClient
) {
    val loading = MutableLiveData<Boolean>()

    /**
     * Empty until loadPrivacyPolicy first returns; each later call replaces the text.
     */
    val policyText = MutableStateFlow("")

    suspend fun loadPrivacyPolicy() {
        val command = GetPrivacyPolicyCommand()
        val text = client.requestSuspend(this, command).policy
        // Assigned only after the request has returned its policy.
        policyText.value = text
    }
}

/** The FAQ list screen names the repository by what it loads first. */
typealias PrivacyPolicyLoader = FaqRepository
