package app.pririnor

import android.view.View
import androidx.lifecycle.Observer

/**
 * kind 0 needs a GiveGiftFragment target; a mismatch throws ClassCastException.
 */
internal class ItemInsertObserver(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as GiveGiftFragment
                // True means there are no friends to pick from: the add-recipient link shows. Null
                // and false both hide it.
                val visible = value as Boolean?

                target.binding.addRecipientLayout.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
