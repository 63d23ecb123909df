/*
 * Result of uploading images to one ticket. Each entry holds a nullable image value, a nullable
 * error text and a flag telling whether the failure is fatal.
 */
package ru.dalmenix.search2.repositories.support

import ru.dalmenix.search2.repositories.support.data.TicketMessage

data class UploadTicketImageResult(
    val results: ArrayList<UploadImageResult>,
    val ticketId: Int,
) {
    data class UploadImageResult(
        val imageValue: TicketMessage.ImageValue?,
        val error: String?,
        val isFatal: Boolean,
    )
}
