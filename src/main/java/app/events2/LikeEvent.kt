/*
 * Like event with no fields; instances compare by identity only.
 */
package app.events2

class LikeEvent : MarkerType
