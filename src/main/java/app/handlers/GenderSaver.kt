package app.handlers

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.structures.enums.Gender

class GenderSaver(
    private val outerContext: PrepareWhenAuthHandler
) : FlowCollector<Gender> {
    override suspend fun emit(value: Gender) {
        // Runs for every emission, so repeated equal genders each reorder the stickers.
        outerContext.stickerRepository.gender = value
        outerContext.stickerRepository.applyGenderOrder()
    }
}
