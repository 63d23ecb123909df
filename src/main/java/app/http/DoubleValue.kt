/*
 * JSON node holding a double, tagged with the DOUBLE kind.
 */
package app.http

class DoubleValue(val value: Double) : JsonValue(JsonKind.DOUBLE)
