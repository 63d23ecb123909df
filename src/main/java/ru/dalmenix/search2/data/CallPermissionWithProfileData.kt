package ru.dalmenix.search2.data

/**
 * A call settings entry together with the profile it names.
 */
data class CallPermissionWithProfileData(
    val callPermissionData: CallPermissionData,
    val profileData: ProfileData,
)
