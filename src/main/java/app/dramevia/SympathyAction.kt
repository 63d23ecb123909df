/*
 * Models each event the code reacts to as one value of a sealed type. Cases with no payload are
 * data objects, which are singletons that print their own name. Cases that carry data, such as
 * profile ids, a tab, vote types, superlike flags or a force flag, are data classes that compare
 * by their fields.
 */
package app.dramevia

import app.superlike.SuperlikeSheetCloseMethod
import app.superlike2.SearchLayoutMode
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType

/**
 * Because the interface is sealed, any exhaustive `when` over it stops compiling when a case is
 * added until that case is handled.
 */
internal sealed interface SympathyAction {
    data object AddPhoto : SympathyAction
    data object BuySuperlike : SympathyAction
    data object OpenBalanceRefill : SympathyAction
    data object OpenFastSympathy : SympathyAction
    data object OpenVip : SympathyAction
    data object SearchImageReady : SympathyAction
    data object LikesImageReady : SympathyAction
    data class SetTab(val tab: LikeListType) : SympathyAction
    data object SuperlikeSheetShown : SympathyAction
    data object SuperlikeSheetMessageShown : SympathyAction
    data object SuperlikeSheetBuyCoinsTapped : SympathyAction
    data object SuperlikeSheetVipTapped : SympathyAction
    data class SuperlikeSheetClosed(val method: SuperlikeSheetCloseMethod) : SympathyAction
    data object SuperlikeOnboardingAppeared : SympathyAction
    data object SuperlikeOnboardingShown : SympathyAction
    data object SuperlikeOnboardingSkipped : SympathyAction
    data object SuperlikeSent : SympathyAction
    data class SuperlikeButtonTapped(val source: SearchLayoutMode) : SympathyAction
    data class OpenVipDialog(val profileId: Long) : SympathyAction
    data class LikesIncomingCardShown(val profileId: Long, val hasSuperlike: Boolean) : SympathyAction
    data class LikesIncomingVoteTapped(val voteType: SympathyVoteType, val hasSuperlike: Boolean) : SympathyAction
    data class LikesIncomingProfileExpanded(val hasSuperlike: Boolean) : SympathyAction
    /**
     * Both values are plain Ints and are passed through unchanged, so any range check belongs to
     * whoever consumes them.
     */
    data class LikesIncomingPhotoPaged(val photoIndex: Int, val photosChanged: Int) : SympathyAction
    data object ClearCounter : SympathyAction
    data object VipButton : SympathyAction
    data object VipPopup : SympathyAction
    data class ProfileClick(val profileId: Long) : SympathyAction
    /**
     * sympathyData is nullable, so a message click can arrive without a sympathy record, and
     * handlers must cover null.
     */
    data class MessageClick(val profileData: ProfileData, val sympathyData: SympathyData?) : SympathyAction
    data class LongClick(val profileData: ProfileData, val sympathyType: SympathyType) : SympathyAction
    /**
     * One case covers both vote outcomes, chosen by the like flag, for the given SympathyData.
     */
    data class Vote(val sympathyData: SympathyData, val like: Boolean) : SympathyAction
    data object RefreshSuperlikeLimits : SympathyAction
    /**
     * force is carried as given, so handlers decide how a forced ready signal differs from a
     * normal one.
     */
    data class SearchContentReady(val force: Boolean) : SympathyAction
    data class LikesContentReady(val force: Boolean) : SympathyAction
    data object ReloadInitialData : SympathyAction
}
