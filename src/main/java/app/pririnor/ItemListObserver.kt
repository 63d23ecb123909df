package app.pririnor

import androidx.lifecycle.Observer

/**
 * Same kind and target pairing as ItemInsertObserver: 0 is GiveGiftFragment.
 */
internal class ItemListObserver(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as GiveGiftFragment
                (value as Long?)?.let {
                    target.transition.openProfileInfo(target.requireActivity(), it, true)
                }
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
