/*
 * Passes a click on an event's button to the holder's handleUrl with that button's href.
 */
package systemevents

import android.view.View
import ru.dalmenix.search2.data.SystemEventData

internal class ButtonClickListener(
        private val holder: SystemEventsAdapter.SystemEventViewHolder,
        private val event: SystemEventData
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.handleUrl(event.button.href)
    }
}
