/*
 * Declares only a Gson-stored record that maps Long keys to a nullable shown flag.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.utils.utils.GsonStored

class ServicesDao {
    @GsonStored
    inner class AboutGiveVipShownData {
        var isShownMap: MutableMap<Long, Boolean?> = HashMap()
    }
}
