package app.fenbefen

import ru.dalmenix.search2.utils.utils.GsonStored

/**
 * The ids of the users on this device who have seen the superlike onboarding.
 */
@GsonStored
data class SuperlikeOnboardingData(val userIds: Set<Long> = emptySet())
