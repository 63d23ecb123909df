/*
 * Shows in the calling view the name of the profile the WebRTC controller currently refers to,
 * updating while the activity is resumed.
 */
package activities.main.webrtc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.widgets.CallingView

class WebrtcConnectStarter(
    private val activity: BaseMainActivity,
    private val webRtcHolder: ServiceDelegate<WebRtcController>,
    private val profilesHolder: ServiceDelegate<ProfilesRepository>,
    private val callView: CallingView
) {
    /**
     * Suspends until the activity is destroyed, because repeatOnLifecycle only returns then.
     */
    suspend fun start() {
        val profilesRepository by profilesHolder
        val webRtcController by webRtcHolder
        // Each RESUMED period starts a fresh collection. flatMapLatest cancels the previous
        // profile observation when the id changes, so a stale profile's name never overwrites a
        // newer one; a null id yields an empty name.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // name in the calling view -----------------------------------------------------------------------------------------
            webRtcController.profileIdFlow
                .flatMapLatest { profileId -> if (profileId != null) profilesRepository.observeProfile(profileId).map { profile -> profile.profileInfo.name } else flowOf("") }
                .collectLatest { callView.setName(it) }
        }
    }
}
