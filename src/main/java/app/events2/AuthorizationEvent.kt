/*
 * Event with no data, declared only as a MarkerType implementation.
 */
package app.events2

class AuthorizationEvent : MarkerType
