/*
 * Wraps the fragment's finish call as a no-argument callback.
 */
package ru.dalmenix.search2.activities.uplaod_photos

private class AdviceScreenFinishRef(
    private val fragment: UploadPhotosFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.finish()
    }
}
