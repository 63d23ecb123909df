/*
 * Holds a section with its id, title, nullable parentId and optional extra Data.
 */
package ru.dalmenix.search2.repositories.support.data

data class Section(
    val id: Int,
    val parentId: Int?,
    val title: String,
    val data: Data?,
) {
    /**
     * Unlike Answer.Data, this carries no section id.
     */
    data class Data(
        val popularity: Int,
        val position: Int,
        val showSupport: Boolean,
        val showTelegram: Boolean,
        val showEmail: Boolean,
    )
}
