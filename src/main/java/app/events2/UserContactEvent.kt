/*
 * Event holding a user id with a title and body text.
 */
package app.events2

class UserContactEvent(val userId: Long, val title: String, val body: String) : MarkerType
