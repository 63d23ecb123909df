/*
 * JSON node carrying only a kind tag, with no payload.
 */
package app.http

class TypedValue2(type: JsonKind) : JsonValue(type)
