package app.hearts

/**
 * typeId selects the action and the type param is cast to; a mismatch throws
 * ClassCastException.
 */
class TypedInvoker(private val typeId: Int, private val param: Any) :
    Function0<Unit> {
    override fun invoke() {
        if (typeId == 0) {
            val fragment = param as YourHeartFragment
            fragment.transition.openProfileInfo(fragment.requireActivity(), fragment.profileId, true)
            return
        }
        // The program makes only typeId 0 (the heart screen's photo click).
        throw IllegalArgumentException("Unknown typeId $typeId")
    }
}
