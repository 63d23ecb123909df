/*
 * Resolves the appearance repository and analytics through ServiceDelegate and exposes the
 * repository's three states. Initializers run in order, so the combinedState snapshot is taken
 * before init posts the opened event.
 */
package app.chat.appearance2

import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.features.chat_appearance.ChatAppearanceRepository
import ru.dalmenix.search2.utils.MetricaRepository

class ChatAppearanceViewModel : ViewModel() {

    val repository: ChatAppearanceRepository by ServiceDelegate(ChatAppearanceRepository::class.java)
    val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    val bubbleThemeState = repository.bubbleThemeState
    val backgroundState = repository.backgroundState
    val textSizeState = repository.textSizeState
    /**
     * Holds the last reported values. It starts as the values at creation, so the first pause
     * posts only if something changed.
     */
    var combinedState = buildCombinedState()

    init {
        metricaRepository.postChatAppearanceOpened()
    }

    fun buildCombinedState() = Triple(repository.bubbleThemeState.value, repository.backgroundState.value, repository.textSizeState.value)
}
