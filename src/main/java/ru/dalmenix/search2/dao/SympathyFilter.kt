package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.SympathyData

/** Matches the stored rows of the same profile as [data], which a saved row replaces. */
class SympathyFilter(private val data: SympathyData) : (SympathyData) -> Boolean {
    override fun invoke(stored: SympathyData): Boolean = stored.profileData.id == data.profileData.id
}
