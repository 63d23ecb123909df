/*
 * Checks the texts of profile fields and treats null and "" alike.
 */
package app.text

import app.profile.ProfileFieldItem

object TextChecks {
    fun anyTextEmpty(items: ArrayList<ProfileFieldItem>): Boolean {
        // An empty list counts as empty for both checks. For the texts "a" and null, anyTextEmpty
        // is true and allTextsEmpty is false.
        if (items.isEmpty()) return true
        return items.any { it.text.isNullOrEmpty() }
    }

    fun allTextsEmpty(list: List<ProfileFieldItem>): Boolean {
        if (list.isEmpty()) return true
        return list.all { it.text.isNullOrEmpty() }
    }
}
