/*
 * Photo event with no fields, typed only as a MarkerType.
 */
package app.events2

class PhotoEvent : MarkerType
