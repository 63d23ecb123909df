package fragment.lambdas

import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment

class ShowDialogFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    /**
     * Type 0 expects a fragment of this screen; other types are rejected.
     */
    override fun invoke(p1: Any?) = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            val cost = p1 as Int?
            if (cost != null) {
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                MoneyInfoDialogFragment.newInstance(
                    MoneyInfoDialogFragment.Type.SERVICE,
                    cost
                )
                    .show(
                        fragment.childFragmentManager,
                        null
                    )
            }
            Unit
        }

        // The program makes only type 0 (the heart offer screen).
        else -> throw IllegalArgumentException("Unknown type $type")
    }
}
