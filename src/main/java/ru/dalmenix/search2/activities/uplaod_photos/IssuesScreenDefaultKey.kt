/*
 * Provides one shared key function that returns null for any item passed in.
 */
package ru.dalmenix.search2.activities.uplaod_photos

object IssuesScreenDefaultKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
