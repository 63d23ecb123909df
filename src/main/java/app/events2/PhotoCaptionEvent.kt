/*
 * Event holding a user id with a photo caption and URL.
 */
package app.events2

class PhotoCaptionEvent(val userId: Long, val caption: String, val photoUrl: String) : MarkerType
