/*
 * Names three sort keys for sections: position, popularity or title.
 */
package ru.dalmenix.search2.repositories.support.data

enum class SectionsSort {
    Position,
    Popularity,
    Title,
}
