/*
 * A host implements this so the search can ask it to reload profiles.
 */
package ru.dalmenix.search2.activities.fenbefen.search

interface SearchContainer {
    fun reloadSearchProfiles()
}
