package ru.dalmenix.search2.data.faq

/**
 * One FAQ entry: its text, its title and its id.
 */
data class FaqData(
    val faq: String,
    override val title: String,
    override val id: Int
) : FaqInfoProvider
