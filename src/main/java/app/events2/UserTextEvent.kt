/*
 * Event pairing a user id with a text string.
 */
package app.events2

class UserTextEvent(val userId: Long, val text: String) : MarkerType
