/*
 * Shows a promotional profile header in a RecyclerView row by hosting Compose content in the
 * holder's ComposeView. Each bind turns the profile data into a view object, forces it to offline
 * and VIP, and passes it to a sheet that wraps a promo layout.
 */
package ru.dalmenix.search2.activities.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutPromo
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.OnlineStatus

class VipSubscriptionHeaderViewHolder(
    private val composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {
    fun bind(data: ProfileData) {
        val view = composeView
        // setContent replaces whatever an earlier bind composed, so a recycled holder shows only
        // the latest profile.
        view.setContent {
            MainTheme {
                // The header always shows the profile as offline and VIP
                val vo = remember(data) {
                    ProfileVO().makeByProfileData(data)
                        .copy(onlineStatus = OnlineStatus.Offline, isVip = true)
                }
                Box(
                    modifier = Modifier.padding(bottom = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ProfileItemSheet(
                        profileVO = vo,
                        isActive = true) {
                        ProfileItemLayoutPromo(profileVO = vo)
                    }
                }
            }
        }
    }
}
