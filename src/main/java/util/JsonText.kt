package util

import app.http.JsonValue
import app.util.toJsonString

/** JSON text of a value, as the error messages quote it. */
fun toJson(value: JsonValue): String = value.toJsonString()
