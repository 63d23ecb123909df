/*
 * Whenever the observed event fires, shows an alert with the ignore-list error title, an attention
 * icon and an inflated layout as its content. The event's value is never read, and requireContext
 * throws if the fragment is detached.
 */
package app.pririnor

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import mint.dating.R

internal class IgnoreListErrorObserver(
    private val fragment: GiveGiftFragment
) : Observer<Void?> {

    override fun onChanged(value: Void?) {
        val dialog = TaborAlertDialog(fragment.requireContext())
        dialog.title = fragment.getString(R.string.store_give_gift_error_ignor_list_title)
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.fragment_give_gift_dialog, null)
        dialog.content = view
        dialog.setIconResource(R.drawable.pic_attention)
        dialog.show()
    }
}
