/*
 * Favorite event pairing a user id with a profile id.
 */
package app.events2

class FavoriteEvent(val userId: Long, val profileId: Long) : MarkerType
