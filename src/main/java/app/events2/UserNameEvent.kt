/*
 * Event pairing a user id with a name string.
 */
package app.events2

class UserNameEvent(val userId: Long, val name: String) : MarkerType
