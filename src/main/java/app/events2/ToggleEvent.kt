/*
 * Toggle event exposing an enabled flag, typed as a MarkerType.
 */
package app.events2

class ToggleEvent(fromId: Long, val enabled: Boolean) : MarkerType
