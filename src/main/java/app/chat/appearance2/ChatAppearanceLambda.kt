package app.chat.appearance2

import androidx.compose.runtime.Composable
import app.dramevia.SympathyAction
import app.vip.ServiceVipMainScreen
import app.vip.ServiceVipState
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType

/** Forwards a long click on a profile's sympathy as a [SympathyAction.LongClickAction]. */
class SympathyLongClickLambda(private val onAction: (SympathyAction) -> Unit) : (ProfileData, SympathyType) -> Unit {
    /**
     * Each long click builds a new action that carries both the profile and the sympathy type, so
     * the handler can tell which type was pressed.
     */
    override fun invoke(profileData: ProfileData, sympathyType: SympathyType) {
        onAction(SympathyAction.LongClickAction(profileData, sympathyType))
    }
}

/** Content shown by the VIP services screen. */
fun serviceVipMainContent(state: ServiceVipState): @Composable () -> Unit = {
    ServiceVipMainScreen(state)
}
