/*
 * Holds one immutable snapshot of the main screen's like counts, superlike purchase and sheet
 * state, coin balance, profile and connectivity; as a data class it is updated with copy, and
 * equality compares every field.
 */
package app.dramevia

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.fenbefen.SuperlikeLimits

/**
 * Defaults: nullable fields start null, numbers start at zero, and flags start false, except
 * superlikeOnboardingShown, availableYouLiked, isInitial, isInitialLikes and
 * isNetworkConnectionAvailable, which start true.
 */
data class FenbefenNewMainUiState(
    val initialDataReady: Boolean = false,
    val youLikedCount: Int = 0,
    val newYouLikedCount: Int = 0,
    val showMutualCount: Int = 0,
    val ageSettings: AgeSettings? = null,
    val refreshKey: Int? = null,
    val currentTab: LikeListType? = null,
    val profileData: ProfileData? = null,
    val superlikeLimits: SuperlikeLimits? = null,
    val superlikePrice: Int = 0,
    val superlikePurchases: Int = 0,
    val superlikePurchasing: Boolean = false,
    val superlikeNotEnoughCoins: Boolean = false,
    val coinBalance: Int = 0,
    val superlikeExhaustedRequests: Int = 0,
    val superlikeSheetRequests: Int = 0,
    val superlikeSheetMessage: String = "",
    val superlikeSheetMessages: Int = 0,
    val superlikeOnboardingShown: Boolean = true,
    val isVip: Boolean = false,
    val photosAvailableCount: Int = 0,
    val gender: Gender? = null,
    val availableYouLiked: Boolean = true,
    val isInitial: Boolean = true,
    val isInitialLikes: Boolean = true,
    val isNetworkConnectionAvailable: Boolean = true,
    val searchImageReady: Boolean = false,
    val likesImageReady: Boolean = false,
)
