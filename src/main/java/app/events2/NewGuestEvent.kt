package app.events2

/**
 * A new guest of the owner's profile; in the background the notification handler posts a
 * notification that opens the guests.
 */
class NewGuestEvent : MarkerType
