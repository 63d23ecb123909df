package app.events2

/**
 * A new system notice for the owner; in the background the notification handler posts a
 * notification that opens the system events.
 */
class NewSystemEvent : MarkerType
