package app.photos.ui

import ru.dalmenix.structures.PhotoData

/**
 * Несколько лямбд в одном классе: [switchId] выбирает, какая из них выполняется.
 */
class PhotoPrimaryMapper(private val switchId: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any = when (switchId) {
        // Branch 0 negates, so 5 becomes -5; the other branch mutates its input and returns Unit.
        0 -> -(p1 as Int)

        else -> {
            val legacy = p1 as PhotoData.PhotoInfo
            legacy.isPrimary = true
            Unit
        }
    }
}
