/*
 * Predicate for removeAll that matches records on the given page.
 */
package systemevents

import app.profile.model.EventRecord

internal class PageFilter(private val page: Int) : (EventRecord) -> Boolean {
    override fun invoke(eventRecord: EventRecord): Boolean {
        return eventRecord.page == page
    }
}
