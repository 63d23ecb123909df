/*
 * On each click, passes the callback the profile last bound to the holder, read at click time.
 */
package app.pririnor

import android.view.View
import ru.dalmenix.search2.data.ProfileData

internal class ItemClickListener(
    val callback: (ProfileData) -> Unit,
    private val holder: GiftRecipientAdapter.GiftRecipientViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(holder.data)
    }
}
