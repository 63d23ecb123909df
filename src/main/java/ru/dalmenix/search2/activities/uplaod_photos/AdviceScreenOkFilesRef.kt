/*
 * Adapts the fragment's selectOkFiles into a no-argument callback that forwards each call.
 */
package ru.dalmenix.search2.activities.uplaod_photos

private class AdviceScreenOkFilesRef(
    private val fragment: UploadPhotosFragment,
): () -> Unit {

    override fun invoke() {
        fragment.selectOkFiles()
    }
}
