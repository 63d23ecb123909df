/*
 * Sends SuperlikeSheetShown when the flag becomes true. A false-to-true change fires it again,
 * while a flag that stays true does not.
 */
package app.ui.fenbefen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.dramevia.SympathyAction

@Composable
internal fun SuperLikeEffect(
    handleEvent: (SympathyAction) -> Unit,
    superLike: androidx.compose.runtime.MutableState<Boolean>
) {
    LaunchedEffect(superLike.value) {
        if (superLike.value) {
            handleEvent(SympathyAction.SuperlikeSheetShown)
        }
    }
}
