/*
 * Holds an answer's id, title and body, with optional extra Data.
 */
package ru.dalmenix.search2.repositories.support.data

data class Answer(
    val id: Int,
    val title: String,
    val body: String,
    val data: Data?,
) {
    /**
     * Here sectionId may itself be null.
     */
    data class Data(
        val sectionId: Int?,
        val popularity: Int,
        val position: Int,
        val showSupport: Boolean,
        val showTelegram: Boolean,
        val showEmail: Boolean,
    )
}
