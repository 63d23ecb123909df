/*
 * An exception for failures while reading JSON items, with a factory that builds the message for
 * three cases: a failed deserialization, a map lookup by key and kind, and a cast between kinds.
 * Each message embeds the JSON text of the item or map involved, and none of the factory methods
 * sets a cause.
 */
package app.http

import app.util.kindName
import app.util.toJsonString

class JsonItemException(
    message: String,
    cause: Throwable?,
) : MessageException(message, cause) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    object JsonItemErrorFactory {
        fun fromItemError(
            item: JsonValue,
            error: MessageException,
        ): JsonItemException =
            JsonItemException(
                message =
                    buildString {
                        // The inner error contributes only its message text; it is not attached as
                        // a cause.
                        append("Failed to deserialize JSONItem: \"")
                        append(item.toJsonString())
                        append("\", error: \"")
                        append(error.message)
                        append("\"")
                    },
                cause = null,
            )

        fun fromMapKeyError(
            map: JsonMap,
            key: String,
            kind: JsonKind,
        ): JsonItemException =
            JsonItemException(
                message =
                    buildString {
                        // Key "id" gives text beginning Failed to query MapJSONItem for key "id"
                        // of kind ", followed by the kind name and the map's JSON.
                        append("Failed to query MapJSONItem for key \"")
                        append(key)
                        append("\" of kind \"")
                        append(kind.kindName())
                        append("\", json: \"")
                        append(map.toJsonString())
                        append('"')
                    },
                cause = null,
            )

        fun fromCastError(
            item: JsonValue,
            kind: JsonKind,
        ): JsonItemException =
            JsonItemException(
                message =
                    buildString {
                        append("Failed to cast JSONItem of kind \"")
                        // The item's own kind comes first and the requested kind second.
                        append(item.type.kindName())
                        append("\" to kind \"")
                        append(kind.kindName())
                        append("\", json: \"")
                        append(item.toJsonString())
                        append("\"")
                    },
                cause = null,
            )
    }
}
