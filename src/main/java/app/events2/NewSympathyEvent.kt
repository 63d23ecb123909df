package app.events2

/**
 * A new sympathy for the owner; in the background the notification handler posts a notification
 * that opens the sympathy screen.
 */
class NewSympathyEvent : MarkerType
