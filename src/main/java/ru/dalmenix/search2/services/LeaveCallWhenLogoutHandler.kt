/*
 * Leaves the active call on logout: construction starts collecting the authorization flow, and
 * each false value calls leave on the WebRTC controller.
 */
package ru.dalmenix.search2.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.repositories.AuthorizationRepository

class LeaveCallWhenLogoutHandler(
    webRtcController: WebRtcController,
    authorizationRepository: AuthorizationRepository,
    scope: CoroutineScope = MainScope()
) {
    init {
        scope.launch {
            authorizationRepository
                .isAuthorizedFlow
                .collectLatest { isAuthorized ->
                    // Leave an active call once the user is logged out
                    if (!isAuthorized) {
                        // This runs for every false value, so repeated logouts can call leave
                        // repeatedly.
                        webRtcController.leave()
                    }
                }
        }
    }
}
