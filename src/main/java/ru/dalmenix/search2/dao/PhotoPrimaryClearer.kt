/*
 * Update callback that marks a PhotoInfo as not primary.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.structures.PhotoData

class PhotoPrimaryClearer : (PhotoData.PhotoInfo) -> Unit {
    override fun invoke(legacy: PhotoData.PhotoInfo) {
        legacy.isPrimary = false
    }
}
