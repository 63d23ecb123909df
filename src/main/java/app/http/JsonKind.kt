package app.http

/**
 * Kind of a JsonValue; each value class fixes its own kind, TypedValue2 takes it from the caller.
 */
enum class JsonKind {
    NULL,
    BOOLEAN,
    INTEGER,
    DOUBLE,
    STRING,
    ARRAY,
    MAP,
}
