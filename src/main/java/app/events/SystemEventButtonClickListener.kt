/*
 * Forwards a click on a system event's button to the view holder's link handling, passing the href
 * stored in the bound event data.
 */
package app.events

import android.view.View

import ru.dalmenix.search2.data.SystemEventData

class SystemEventButtonClickListener(
    private val viewHolder: SystemEventsAdapter.SystemEventViewHolder,
    private val data: SystemEventData
) : View.OnClickListener {
    override fun onClick(v: View) {
        viewHolder.handleLink(data.button.href)
    }
}
