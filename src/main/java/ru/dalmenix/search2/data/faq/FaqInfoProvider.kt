package ru.dalmenix.search2.data.faq

/**
 * What a FAQ list row shows and opens: a section or an entry, by its title and id.
 */
interface FaqInfoProvider {
    val title: String
    val id: Int
}
