/*
 * Event with no fields, implementing MarkerType and nothing more.
 */
package app.events2

class OpenProfileEvent : MarkerType
