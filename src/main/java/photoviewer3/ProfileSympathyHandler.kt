/*
 * Turns sympathy events into SympathyAction callbacks. The handler forwards a profile and its
 * sympathy data as a message-click action, and the limit dialog maps its two callbacks to closing
 * the dialog and opening VIP.
 */
package photoviewer3

import androidx.compose.runtime.Composable
import app.ui.photoviewer.PhotoLikeLimitDialog
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import app.dramevia.SympathyAction

private class ProfileSympathyHandler(private val onAction: (SympathyAction) -> Unit) : Function2<ProfileData, SympathyData, Unit> {
    override fun invoke(profile: ProfileData, sympathyData: SympathyData) {
        onAction(SympathyAction.MessageClickAction(profile, sympathyData))
    }
}

@Composable
private fun SympathyLimitDialog(onAction: (SympathyAction) -> Unit) {
    PhotoLikeLimitDialog(
        { onAction(SympathyAction.CloseLimitDialog) },
        { onAction(SympathyAction.OpenVip) },
    )
}
