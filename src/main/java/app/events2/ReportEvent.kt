/*
 * Report event with no fields; equality is by identity only.
 */
package app.events2

class ReportEvent : MarkerType
