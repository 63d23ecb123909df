package ru.dalmenix.search2.data

/**
 * A call history entry together with the profile on the other end.
 */
data class CallHistoryWithProfileData(
    val callHistoryData: CallHistoryData,
    val profileData: ProfileData,
)
