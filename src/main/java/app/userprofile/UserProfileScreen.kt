package app.userprofile

import albums.AlbumsFragment
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.FriendshipLimitHandler
import app.actions.SympathyLimitHandler
import app.dialog.ReportDialogFragment
import app.feed3.MyFeedsFragment
import app.hearts.YourHeartFragment
import app.links.setRequestKeyAndShow
import app.links.showDialogIfNotShown
import app.profile.plates.RelationshipBlock
import app.vo.toProfileVO
import fragment.lambdas.CreateHeartOfferFragment
import image.remoteImage
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.activities.Clipboard
import ru.dalmenix.search.services.TransitionManager as ScreensTransitionManager
import ru.dalmenix.search2.activities.utils.VoipCallAndroidUtils
import ru.dalmenix.search2.core_ui.components.MoreButton
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.dialogs.AlertDialogs
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ui.tests.UserTestsFragment

/**
 * The profile screen of [ProfileActionsFragment]: a progress indicator until the profile is
 * loaded, then the avatar, name, age, city, online mark and status, and the actions that fit the
 * profile (own profile: add photo, tests to take, settings, the questionnaire editor, VIP; anyone else's: add friend, like, write a message, call, heart). Both
 * kinds get the photos, the albums, the passed tests and the gifts; the owner also the own feeds. A top bar holds
 * the profile's overflow menu ([profileMenu]). Events of the view model (errors, a sent friend request) show as they come.
 */
@Composable
fun UserProfileScreen(fragment: ProfileActionsFragment) {
    val viewModel = fragment.viewModel
    val state = viewModel.state
    val onNavigate = remember(fragment) { ProfileScreenNavigator(fragment) }

    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is UserProfileViewModel.Event.Error ->
                    fragment.transition.showFragmentError(fragment, event.error)
                UserProfileViewModel.Event.FriendRequestSent -> fragment.context?.let {
                    Toast.makeText(it, R.string.chat_friendship_success, Toast.LENGTH_SHORT).show()
                }
                is UserProfileViewModel.Event.ProfileLimitLoaded ->
                    onNavigate(ProfileActionsFragment.Action.Message(event.limit))
                is UserProfileViewModel.Event.HeartChecked ->
                    onNavigate(ProfileActionsFragment.Action.Heart(event.result))
            }
        }
    }

    val profile = state.profile
    if (profile == null || fragment.loading.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    val isOwner = remember(profile.id) {
        profile.id == fragment.transition.profileRepository.getCurrentProfile().id
    }
    // A call is offered when the owner may call out and this profile isn't blocked.
    val canCall = remember(profile.id) {
        fragment.transition.profileRepository.getCurrentProfile().profileInfo.canOutgoingCall
    } && !profile.profileInfo.isBlocked
    // The top bar: the profile's overflow menu.
    Column(modifier = Modifier.fillMaxSize()) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        MoreButton(profileMenu(profile, isOwner, canCall, onNavigate))
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ProfileSummary(profile, fragment.status.value, isOwner) {
            onNavigate(if (isOwner) ProfileActionsFragment.Action.SetStatus else ProfileActionsFragment.Action.OpenStatus)
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (isOwner) {
            ProfileActionButton(stringResource(R.string.photos_activity_add_button)) {
                onNavigate(ProfileActionsFragment.Action.AddPhoto)
            }
        } else {
            ProfileActionButton(stringResource(R.string.user_profile_action_add_friend)) {
                viewModel.onAction(UserProfileViewModel.UserProfileAction.AddFriend)
            }
            ProfileActionButton(stringResource(R.string.fenbefen_search_like)) {
                onNavigate(ProfileActionsFragment.Action.Like)
            }
            // Writing checks the limits first; the button waits while they are checked.
            ProfileActionButton(stringResource(R.string.user_profile_info_block_write_message), state.canWriteMessage) {
                viewModel.onAction(UserProfileViewModel.UserProfileAction.WriteMessage)
            }
            if (canCall) {
                ProfileActionButton(stringResource(R.string.user_profile_menu_call_item)) {
                    onNavigate(ProfileActionsFragment.Action.Call)
                }
            }
            // A heart: the server's possibility check decides what the tap opens.
            ProfileActionButton(stringResource(R.string.heart_offer_title)) {
                viewModel.onAction(UserProfileViewModel.UserProfileAction.OfferHeart)
            }
        }
        ProfileActionButton(stringResource(R.string.user_profile_action_photos, profile.profileInfo.photosCount)) {
            onNavigate(ProfileActionsFragment.Action.OpenPhotos(isOwner))
        }
        ProfileActionButton(stringResource(R.string.photo_albums_list_title)) {
            onNavigate(ProfileActionsFragment.Action.OpenAlbums)
        }
        ProfileActionButton(stringResource(R.string.tests_title)) {
            onNavigate(ProfileActionsFragment.Action.OpenTests)
        }
        ProfileActionButton(stringResource(R.string.menu_item_gifts)) {
            onNavigate(ProfileActionsFragment.Action.OpenGifts)
        }
        if (isOwner) {
            // The heart she shares with a partner, which opens her heart's screen.
            val partnerId = profile.profileInfo.partnerId
            if (partnerId > 0) {
                RelationshipBlock(profile.toProfileVO(false), hasSympathy = true, canSendHeart = true, onSingle = {}) {
                    onNavigate(ProfileActionsFragment.Action.OpenPartner(partnerId, it))
                }
            }
            ProfileActionButton(stringResource(R.string.user_profile_action_feeds)) {
                onNavigate(ProfileActionsFragment.Action.OpenFeeds(isOwner))
            }
            ProfileActionButton(stringResource(R.string.user_tests_go_to_tests)) {
                onNavigate(ProfileActionsFragment.Action.AddTest)
            }
            ProfileActionButton(stringResource(R.string.user_profile_action_settings)) {
                onNavigate(ProfileActionsFragment.Action.ProfileSettings)
            }
            // The questionnaire (about me, height, weight, orientation, goals) in its editor.
            ProfileActionButton(stringResource(R.string.edit_profile_main_activity)) {
                fragment.activity?.let { ServiceLocator.getService(ScreensTransitionManager::class.java).editProfile(it) }
            }
            if (!profile.profileInfo.vip) {
                ProfileActionButton(stringResource(R.string.user_profile_action_vip)) {
                    onNavigate(ProfileActionsFragment.Action.GetVip)
                }
            }
        }
    }
    }
}

/**
 * The items of the profile's overflow menu: the own profile gets add photo and settings; anyone
 * else's the report/block dialog (left out for a blocked user on the ignore list), removal from the
 * ignore list (for that user and for one the owner ignores), removal from the friends, a gift for a
 * man and a call; both end with copying and sharing the profile's link.
 */
@Composable
private fun profileMenu(
    profile: ProfileData,
    isOwner: Boolean,
    canCall: Boolean,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
): List<MenuItemVO> {
    val info = profile.profileInfo
    // A blocked profile on the ignore list, or a user the owner ignores (her relation to the
    // profile says so; the profile itself answers as usual), can be taken off the ignore list.
    val canRemoveFromIgnore = info.isBlocked && info.isIgnored || info.isOppositeIgnored
    val items = if (isOwner) listOf(
        R.string.photos_activity_add_button to ProfileActionsFragment.Action.AddPhoto,
        R.string.user_profile_action_settings to ProfileActionsFragment.Action.ProfileSettings,
    ) else listOfNotNull(
        (R.string.ignore_complaint_dialog_title to ProfileActionsFragment.Action.IgnoreAndComplaint)
            .takeUnless { info.isBlocked && info.isIgnored },
        (R.string.fragment_chat_remove_from_ignore_title to ProfileActionsFragment.Action.Unignore)
            .takeIf { canRemoveFromIgnore },
        (R.string.blocked_profile_delete_from_friends to ProfileActionsFragment.Action.Unfriend).takeIf { info.isFriend },
        (R.string.store_give_gift_title to ProfileActionsFragment.Action.AddGift).takeIf { info.gender == Gender.Male },
        (R.string.user_profile_menu_call_item to ProfileActionsFragment.Action.Call).takeIf { canCall },
    )
    return (items + listOf(
        R.string.blocked_profile_copy_link to ProfileActionsFragment.Action.CopyLink,
        R.string.feeds_post_share_link to ProfileActionsFragment.Action.ShareLink,
    )).map { (title, action) -> MenuItemVO(stringResource(title), action = { onNavigate(action) }) }
}

@Composable
private fun ProfileSummary(profile: ProfileData, status: String?, isOwner: Boolean, onStatusClick: () -> Unit) {
    val info = profile.profileInfo
    remoteImage(
        url = info.avatar?.toMedium(),
        modifier = Modifier
            .size(120.dp)
            .clip(CircleShape),
    )
    Text(
        text = stringResource(R.string.user_profile_name_age, info.name.orEmpty(), info.age),
        style = MaterialTheme.typography.titleLarge,
    )
    if (!info.city.isNullOrBlank()) {
        Text(text = info.city, style = MaterialTheme.typography.bodyMedium)
    }
    if (info.onlineStatus != null && info.onlineStatus != OnlineStatus.Offline) {
        Text(text = stringResource(R.string.user_profile_online), style = MaterialTheme.typography.bodySmall)
    }
    // A status edited on this screen wins over the loaded one until the profile reloads. It opens
    // the status with its comments; the owner, whose status may be empty, sets it there.
    val shownStatus = status ?: info.status
    if (!shownStatus.isNullOrBlank() || isOwner) {
        Text(
            text = shownStatus?.takeUnless { it.isBlank() } ?: stringResource(R.string.status_edit_hint),
            modifier = Modifier.clickable(onClick = onStatusClick),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun ProfileActionButton(label: String, enabled: Boolean = true, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
        Text(text = label)
    }
}

/**
 * Opens what the screen's actions lead to, through the fragment's transition hub. Photos open as the
 * profile's photo list; on another user's profile a single photo opens straight in the viewer.
 */
private class ProfileScreenNavigator(
    private val fragment: ProfileActionsFragment,
) : (ProfileActionsFragment.Action) -> Unit {
    override fun invoke(action: ProfileActionsFragment.Action) {
        val activity = fragment.activity ?: return
        val transition = fragment.transition
        when (action) {
            ProfileActionsFragment.Action.AddPhoto -> transition.openPhotoAddPopup(activity, 0L)
            is ProfileActionsFragment.Action.OpenPhotos ->
                transition.openPhotoAlbum(activity, fragment.userId, 0L, !action.isOwner)
            ProfileActionsFragment.Action.OpenAlbums ->
                transition.startFragmentActivity(activity, AlbumsFragment.newInstance(fragment.userId))
            // Only the owner's feed list has a screen here; the screen offers feeds to owners alone.
            is ProfileActionsFragment.Action.OpenFeeds ->
                if (action.isOwner) transition.startFragmentActivity(activity, MyFeedsFragment())
            // The passed tests of the profile's user; the own profile also leads to the tests to take.
            ProfileActionsFragment.Action.OpenTests -> transition.startFragmentActivity(
                activity,
                UserTestsFragment().apply { arguments = Bundle().apply { putLong("USER_ID_ARG", fragment.userId) } },
            )
            ProfileActionsFragment.Action.AddTest -> transition.openInterestsScreen(activity)
            // Her own partner's heart opens her heart's screen over the profile, with requestCode 7 so
            // that the freed heart comes back to it; anyone else's partner, that partner's profile.
            is ProfileActionsFragment.Action.OpenPartner ->
                if (action.isMy) transition.openFragment(
                    activity,
                    YourHeartFragment().apply { arguments = Bundle().apply { putLong("USER_ID_ARG", action.partnerId) } },
                    7,
                )
                else transition.openProfileInfo(activity, action.partnerId, true)
            // The sympathy vote on the profile's user.
            ProfileActionsFragment.Action.Like -> transition.openProfileStatus(activity, fragment.userId)
            // The gifts the profile's user got.
            ProfileActionsFragment.Action.OpenGifts -> transition.openUserProfileScreen(activity, fragment.userId)
            ProfileActionsFragment.Action.ProfileSettings -> transition.openSettings(activity)
            // The profile's status with its comments, where the owner also sets her own.
            ProfileActionsFragment.Action.OpenStatus, ProfileActionsFragment.Action.SetStatus ->
                ServiceLocator.getService(ScreensTransitionManager::class.java).openStatusCommentList(activity, fragment.userId)
            ProfileActionsFragment.Action.GetVip -> transition.openVip(activity, true)
            ProfileActionsFragment.Action.Close -> fragment.popOrFinish()
            // The call's checks (friendship, permission, VIP) run first; they open the call screen.
            ProfileActionsFragment.Action.Call -> VoipCallAndroidUtils.voipCall(fragment, fragment.userId)
            is ProfileActionsFragment.Action.Heart -> when (val result = action.checkResult) {
                // Over the profile, which the offer screen goes back to once the heart is offered.
                OfferHeartRepository.HeartPossibilityResult.SuccessResult -> transition.openFragment(
                    activity,
                    CreateHeartOfferFragment().apply { arguments = Bundle().apply { putLong("USER_ID_ARG", fragment.userId) } },
                )
                // The profile's user offered a heart that waits for an answer: the offer opens.
                OfferHeartRepository.HeartPossibilityResult.UnavailableResult -> transition.openUserFavorites(activity, fragment.userId)
                is OfferHeartRepository.HeartPossibilityResult.HeartPossibilityMessage ->
                    AlertDialogs.create(AlertDialogs.Type.WARN_I_SAW, message = result.message).show(fragment.parentFragmentManager, null)
                // No photo of the owner's: hearts need one.
                OfferHeartRepository.HeartPossibilityResult.ForbiddenResult ->
                    transition.showErrorRes(activity, R.string.user_profile_heart_hint_title)
                }
            // With no limit the chat opens; a limit shows its dialog with the loaded profile.
            is ProfileActionsFragment.Action.Message -> when (val limit = action.checkResult) {
                ProfilesRepository.ProfileLimit.NoLimits -> transition.openInputMessage(activity, fragment.userId)
                is ProfilesRepository.ProfileLimit.MoreUnreadMessagesLimit -> fragment.withProfileData(fragment.onLimitClick(limit))
                is ProfilesRepository.ProfileLimit.BlankPhotoLimit -> fragment.withProfileData(fragment.handleBlankPhotoLimit(limit))
                ProfilesRepository.ProfileLimit.MaleLimit -> fragment.withProfileData { FriendshipLimitHandler(1, fragment, null)(it) }
                ProfilesRepository.ProfileLimit.SympathyLimit -> fragment.withProfileData { SympathyLimitHandler(1, fragment, null)(it) }
                // The day's new dialogs used up, the VIP filter of the profile's user, VIP's own day
                // limit and a violator's limit show the limit dialogs of InfoDialogFragment, each
                // under its own tag.
                is ProfilesRepository.ProfileLimit.WithoutPhotoLimit -> showLimitDialog(
                    InfoDialogFragment.Type.VIP_MESSAGE, fragment.getString(R.string.limits_more_3_messages, limit.max), limit.toString())
                is ProfilesRepository.ProfileLimit.WithPhotoLimit -> showLimitDialog(
                    InfoDialogFragment.Type.VIP_MESSAGE, fragment.getString(R.string.limits_more_15_messages, limit.max), limit.toString())
                is ProfilesRepository.ProfileLimit.VipLimit -> fragment.withProfileData(fragment.handleVipLimit(limit))
                is ProfilesRepository.ProfileLimit.WithVipLimit ->
                    showLimitDialog(InfoDialogFragment.Type.VIP_LIMIT, fragment.getString(R.string.limits_vip_limit), limit.toString())
                ProfilesRepository.ProfileLimit.ViolatorLimit ->
                    showLimitDialog(InfoDialogFragment.Type.VIOLATOR_LIMIT, "", "ViolatorLimit")
            }
            // The report/block dialog under the profile's own key, whose results the fragment listens for.
            ProfileActionsFragment.Action.IgnoreAndComplaint -> ReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ReportDialogFragment.USERNAME_EXTRA, fragment.viewModel.profileData?.profileInfo?.name.orEmpty())
                }
            }.setRequestKeyAndShow(fragment.parentFragmentManager, "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY ${fragment.userId}")
            ProfileActionsFragment.Action.Unignore ->
                fragment.viewModel.onAction(UserProfileViewModel.UserProfileAction.RemoveFromIgnore)
            // Removed from the friends once the question is confirmed.
            ProfileActionsFragment.Action.Unfriend ->
                transition.showConfirmDialog(activity, R.string.user_profile_menu_remove_friendship, null, "") {
                    fragment.viewModel.onAction(UserProfileViewModel.UserProfileAction.RemoveFriendship)
                }
            // The gift store for the profile's user, its how-to shown first.
            ProfileActionsFragment.Action.AddGift -> transition.openHowToDialog(activity, true, fragment.userId, 5)
            ProfileActionsFragment.Action.CopyLink -> {
                Clipboard(activity).putText(profileLink())
                transition.showFragmentToastRes(fragment, R.string.blocked_profile_link_copied)
            }
            ProfileActionsFragment.Action.ShareLink -> fragment.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, profileLink())
                        .setType("text/plain"),
                    fragment.getString(R.string.feeds_post_share_link),
                ),
            )
            // The screen sends no other action.
            else -> Unit
        }
    }

    /** The link that opens this profile, to copy or share. */
    private fun profileLink() = fragment.getString(R.string.user_share_link_id, fragment.userId.toString())

    private fun showLimitDialog(type: InfoDialogFragment.Type, text: String, tag: String) =
        showDialogIfNotShown(InfoDialogFragment.newInstance(type, text), fragment.parentFragmentManager, tag)
}
