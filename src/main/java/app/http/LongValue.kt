/*
 * JSON integer node holding a Long with an extra flag.
 */
package app.http

class LongValue(val value: Long, val flag: Boolean) : JsonValue(JsonKind.INTEGER)
