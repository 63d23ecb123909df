package ru.dalmenix.search2.data.faq

/**
 * One FAQ section: its title and its id.
 */
data class FaqSectionData(
    val title: String,
    val sectionId: Int
)
