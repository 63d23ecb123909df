/*
 * Event holding a page and an index, both plain Int values.
 */
package app.events2

class PositionEvent(val page: Int, val index: Int) : MarkerType
