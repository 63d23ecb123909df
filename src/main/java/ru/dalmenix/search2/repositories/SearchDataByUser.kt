/*
 * Gson-stored holder mapping Long keys to SearchData. It starts empty and is changed in place.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.utils.utils.GsonStored

@GsonStored
data class SearchDataByUser(
    val items: MutableMap<Long, SearchData> = mutableMapOf()
)
