package ru.dalmenix.search2.features.profile_day

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import account.TransitionManager
import ru.dalmenix.search2.core_ui.utils.findActivity
import location.filter.LocationFilterViewModel

/**
 * The profile of the day: its name, age and city; a tap opens the profile (the user's own one
 * when it is theirs).
 */
@Composable
fun VelsaVikScreen(
    model: VelsaVikViewModel,
    locationFilterViewModel: LocationFilterViewModel,
    transitionManager: TransitionManager,
) {
    val profile by model.velsaVik.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        profile?.let { velsaVik ->
            val info = velsaVik.profileInfo
            Text(
                text = listOfNotNull(info.name, info.age.takeIf { it > 0 }?.toString(), info.city)
                    .joinToString(", "),
                modifier = Modifier.clickable {
                    val activity = context.findActivity() ?: return@clickable
                    if (model.isMine(velsaVik)) {
                        transitionManager.openOwnProfile(activity)
                    } else {
                        transitionManager.openProfileInfo(activity, velsaVik.id, false)
                    }
                },
            )
        }
    }
}
