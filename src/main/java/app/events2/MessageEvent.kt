/*
 * Message event with no fields; distinct instances are never equal.
 */
package app.events2

class MessageEvent : MarkerType
