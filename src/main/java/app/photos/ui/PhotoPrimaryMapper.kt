package app.photos.ui

import ru.dalmenix.structures.PhotoData

/**
 * Несколько лямбд в одном классе: [switchId] выбирает, какая из них выполняется.
 */
class PhotoPrimaryMapper(private val switchId: Int) : Function1<Any?, Any> {

    override fun invoke(argument: Any?): Any = when (switchId) {
        // Branch 0 negates, so 5 becomes -5; the other branch mutates its input and returns Unit.
        0 -> -(argument as Int)

        else -> {
            val legacy = argument as PhotoData.PhotoInfo
            legacy.isPrimary = true
            Unit
        }
    }
}
