/*
 * Used as a transformLatest block: given a profile id, it forwards that profile's gender each time
 * the observed profile emits.
 */
package app.handlers

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.structures.enums.Gender

class GenderFlatMapLatest(
    private val outerContext: PrepareWhenAuthHandler
) : suspend (FlowCollector<Gender>, Long) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Gender>, profileId: Long) {
        outerContext.profilesRepository.observeProfile(profileId).collect(GenderMapper(collector))
    }
}
