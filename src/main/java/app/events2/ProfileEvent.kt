/*
 * Event holding a user id, a name and an avatar URL.
 */
package app.events2

class ProfileEvent(val userId: Long, val name: String, val avatarUrl: String) : MarkerType
