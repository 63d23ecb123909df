/*
 * Reacts to a fragment result by opening the add-photo popup from the photo viewer, and supplies
 * AppTheme-wrapped restore-password content plus a pass-through wrapper for composable content.
 */
package app.photoviewer

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.restorepassword.RestorePasswordComposeContent
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2
import app.theme.AppTheme
/**
 * The request key is never read; only the bundle decides what happens.
 */
class ResultLambda(private val owner: PhotoViewerFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, data: Bundle) {
        // Only a true extra.ADD_PHOTO opens the add-photo popup. A missing extra does nothing.
        if (data.getBoolean("extra.ADD_PHOTO", false)) owner.router.openPhotoAddPopup(owner.requireActivity(), 0L)
    }
}

@Composable
fun RestorePasswordThemedContent(owner: RestorePasswordFragment2) {
    AppTheme {
        RestorePasswordComposeContent(owner)
    }
}

fun wrapContent(content: @Composable () -> Unit): @Composable () -> Unit = { content() }
