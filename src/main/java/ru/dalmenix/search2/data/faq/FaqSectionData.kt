package ru.dalmenix.search2.data.faq

/**
 * One FAQ section: its title and its id.
 */
data class FaqSectionData(
    override val title: String,
    override val id: Int
) : FaqInfoProvider
