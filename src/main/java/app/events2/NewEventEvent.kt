package app.events2

/**
 * A new event (a news item) for the owner; in the background the notification handler posts a
 * notification that opens the events list.
 */
class NewEventEvent : MarkerType
