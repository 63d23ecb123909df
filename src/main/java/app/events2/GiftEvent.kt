/*
 * Gift event with no fields, implementing MarkerType only.
 */
package app.events2

class GiftEvent : MarkerType
