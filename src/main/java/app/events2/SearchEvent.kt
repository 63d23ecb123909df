/*
 * Search event with no fields, implementing MarkerType only.
 */
package app.events2

class SearchEvent : MarkerType
