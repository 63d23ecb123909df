/*
 * Represents one support-ticket message whose raw message string carries text plus embedded markup
 * tokens. The derived properties parse that string again on each access, and the nested types
 * build the token forms back.
 */
package ru.dalmenix.search2.repositories.support.data

import org.joda.time.DateTime
import ru.dalmenix.structures.Avatar

data class TicketMessage(
    val id: Int,
    val userId: Int,
    val createdAt: DateTime,
    val editedAt: DateTime?,
    val message: String,
    val isRead: Boolean,
    val isOwner: Boolean,
) {
    /**
     * Computed from message on every read, so repeated access repeats the parse.
     */
    val images: List<ImageValue>
        get() = imageValuesFromApiString(message)

    val text: String
        get() = textFromApiString(message)

    val promptValue: PromptValue?
        get() = promptValueFromApiString(message)

    data class ImageValue(
        val putDate: String,
        val uid: Int,
        val shard: Int,
        val pid: Int,
        val seed: Int,
        val localId: String? = null,
        val bb: String? = null,
    ) {
        // A non-null bb is returned as is; otherwise the token is assembled, e.g. putDate "d", uid
        // 5, shard 2, pid 7, seed 9 gives [img#d#5#2#7#9].
        val apiString: String
            get() = bb ?: "[img#$putDate#$uid#$shard#$pid#$seed]"

        // Shard 1 uses the bare "p" host, other shards append their number
        val photo: Avatar
            get() = Avatar(
                (if (shard != 1) "https://p$shard" else "https://p") +
                    ".media.example/support_dialog_photos/" +
                    "$putDate/" +
                    "$uid/" +
                    "${pid}_" +
                    "$seed" +
                    "_132x132.jpg"
            )
    }

    enum class PromptValue(val apiValue: String) {
        Active("active"),
        Ignored("ignored"),
        Yes("yes"),
        No("no");

        val apiString = "[support_dialog#prompt#$apiValue]"
    }

    /**
     * Plain substring test, so the marker counts anywhere in the message.
     */
    val isClosed: Boolean
        get() = message.contains("[support_dialog#closed]")
}
