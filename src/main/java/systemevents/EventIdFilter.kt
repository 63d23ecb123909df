/*
 * Predicate for removeAll that matches records whose id equals the given event id.
 */
package systemevents

import app.profile.model.EventRecord

internal class EventIdFilter(private val eventId: Long) : (EventRecord) -> Boolean {
    override fun invoke(eventRecord: EventRecord): Boolean {
        return eventRecord.id == eventId
    }
}
