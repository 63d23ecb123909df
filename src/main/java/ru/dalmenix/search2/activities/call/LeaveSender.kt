/*
 * Posts a leave with the profile and status ids to callsRepository and logs the new status. If
 * either id is null, nothing is posted.
 */
package ru.dalmenix.search2.activities.call

private suspend fun WebRtcController.sendLeave(
    profileId: Long?,
    statusData: String?,
    newStatus: WebRtcController.CallStatus,
) {
    val id = profileId ?: return
    val statusId = statusData ?: return
    // Exceptions from the post are logged and not rethrown, so a failed leave does not reach the
    // caller.
    try {
        callsRepository.postLeave(id, statusId)
        logCallback("leave sent $newStatus")
    } catch (e: Exception) {
        e.printStackTrace()
        logCallback("leave not sent $e")
    }
}
