/*
 * Maps each profile-screen action to one side effect: a screen transition, a dialog, a view-model
 * event, a metric call, a clipboard write or a share chooser. The handler is used as a function
 * value and is called with one action at a time. It keeps no state of its own. The user id,
 * view-model store, repositories, transition and fragment manager all come from the wrapped
 * ProfileActionsFragment. Heart and message actions carry a precomputed check result, and its
 * subtype decides which dialog or screen follows.
 */
package app.userprofile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.actions.FriendshipLimitHandler
import app.actions.SympathyLimitHandler
import app.dialog.AlbumDialog
import app.dialog.ConfirmDialog
import app.dialog.ReportDialogFragment
import app.dialog.SimpleComposeDialog
import ru.dalmenix.search2.dialogs.TaborToastBuilder
import app.links.setRequestKeyAndShow
import app.links.showDialogIfNotShown
import app.hearts.YourHeartFragment
import app.feed3.MyFeedsFragment
import albums.AlbumsFragment
import captcha.voipCallStep1
import fragment.lambdas.CreateHeartOfferFragment
import ui.tests.UserTestsFragment
import app.userprofile.ProfileViewModel.ProfileEvent
import app.userprofile.ProfileViewModel.ProfileState
import ru.dalmenix.search2.dialogs.AlertDialogs
import ru.dalmenix.search2.repositories.OfferHeartRepository.HeartPossibilityResult
import ru.dalmenix.search2.repositories.ProfilesRepository.ProfileLimit
import mint.dating.R

/**
 * Routes actions of the profile screen to navigation, dialogs and clipboard/share handling.
 */
internal class UserProfileActionHandler(
    private val fragment: ProfileActionsFragment,
) : (ProfileActionsFragment.Action) -> Unit {

    override fun invoke(action: ProfileActionsFragment.Action) {
        // Each branch performs its effect and returns nothing, so the caller cannot tell whether a
        // guarded branch skipped its work. Most branches call requireActivity or requireContext,
        // and those throw if the fragment is detached. Only some branches check isAdded first.
        when (action) {
            is ProfileActionsFragment.Action.CloseProfile -> fragment.closeDrawer()
            is ProfileActionsFragment.Action.Close -> fragment.popOrFinish()
            is ProfileActionsFragment.Action.TaborErrorToast -> fragment.transition.showFragmentError(
                fragment,
                action.error,
            )

            is ProfileActionsFragment.Action.TaborErrorDialog -> {
                fragment.transition.showFragmentErrorText(fragment, action.error)
            }

            ProfileActionsFragment.Action.Unspecified -> {
                // parentFragmentManager throws when the fragment has no manager, so this guard
                // drops an action that arrives late instead of crashing.
                if (fragment.isAdded) {
                    AlertDialogs.create(AlertDialogs.ComplaintType.WARN_I_SAW).show(
                        fragment.parentFragmentManager,
                        null
                    )
                }
            }

            ProfileActionsFragment.Action.OpenMessages -> {
                fragment.transition.openInvitesScreen(fragment.requireActivity())
            }

            ProfileActionsFragment.Action.OpenSearch -> {
                fragment.transition.openSearchScreen(fragment.requireActivity())
            }

            ProfileActionsFragment.Action.CreateFeedPost -> {
                fragment.transition.openCreatePost(fragment, 0)
            }

            is ProfileActionsFragment.Action.OpenFeeds -> {
                // The owner gets MyFeedsFragment in a new fragment activity. Any other user's feed
                // is opened by fragment.userId through openPostComments.
                if (action.isOwner) {
                    fragment.transition.startFragmentActivity(
                        fragment.requireActivity(),
                        MyFeedsFragment()
                    )
                } else {
                    fragment.transition.openPostComments(
                        fragment.requireActivity(),
                        fragment.userId
                    )
                }
            }

            is ProfileActionsFragment.Action.OpenFeedPost -> {
                // Forwards the post id and its first image preview, with request code 0.
                fragment.transition.openPostPreviewForResult(
                    activity = fragment.requireActivity(),
                    requestCode = 0,
                    postId = action.postId,
                    post = action.firstImagePreview
                )
            }

            is ProfileActionsFragment.Action.OpenProfile -> {
                // The target is action.userId, which can differ from the profile on screen, and
                // clearTop is set to true.
                fragment.transition.openProfileInfo(
                    fragment.requireActivity(),
                    action.userId,
                    clearTop = true
                )
            }

            is ProfileActionsFragment.Action.CheckPhotoAmount -> {
                // The choice of what to open for a given photo amount is made by the presenter,
                // not here.
                fragment.presenter.openEvent(fragment.requireActivity(), action.amount)
            }

            ProfileActionsFragment.Action.ProfileSettings -> {
                fragment.transition.openSettings(fragment.requireActivity())
            }

            ProfileActionsFragment.Action.OpenAlbums -> {
                fragment.transition.startFragmentActivity(
                    fragment.requireActivity(),
                    AlbumsFragment.newInstance(fragment.userId)
                )
            }

            is ProfileActionsFragment.Action.AddAlbum -> {
                // AddAlbum ignores fragment.userId and opens the albums of the user returned by
                // currentUser(). OpenAlbums above uses the id of the viewed profile instead.
                val userId = fragment.transition.profileRepository.currentUser().id
                fragment.transition.startFragmentActivity(
                    fragment.requireActivity(),
                    AlbumsFragment.newInstance(userId)
                )
            }

            ProfileActionsFragment.Action.AddAlbumRestrict -> {
                val dialog = AlbumDialog.create(AlbumDialog.Type.ALBUM)
                // The fixed tag "ALBUM" is the key passed to showDialogIfNotShown, so repeated
                // taps all use the same tag.
                dialog.showDialogIfNotShown(fragment.parentFragmentManager, "ALBUM")
            }

            is ProfileActionsFragment.Action.OpenPhotos -> {
                // isVip is the inverse of isOwner. Viewing another user's photos passes true, and
                // viewing your own passes false.
                fragment.transition.openPhotosScreen(
                    fragment.requireActivity(),
                    fragment.userId,
                    0L,
                    isVip = !action.isOwner,
                )
            }

            is ProfileActionsFragment.Action.AddPhoto -> {
                // The metric is recorded before the popup opens. SetAvatar opens the same popup
                // but records photosAvaprofileButton instead.
                fragment.metricaRepository.photosProfileButton()
                fragment.transition.openPhotoAddPopup(fragment.requireActivity(), 0L)
            }

            ProfileActionsFragment.Action.OpenTests -> {
                fragment.transition.startFragmentActivity(
                    fragment.requireActivity(),
                    UserTestsFragment().apply {
                        // The tests fragment gets the viewed user's id as a Long argument under
                        // USER_ID_ARG.
                        arguments = Bundle().apply { putLong("USER_ID_ARG", fragment.userId) }
                    }
                )
            }

            ProfileActionsFragment.Action.AddTest -> {
                fragment.transition.openInterestsScreen(fragment.requireActivity())
            }

            ProfileActionsFragment.Action.OpenGifts -> {
                fragment.transition.openUserProfileScreen(
                    fragment.requireActivity(),
                    fragment.userId
                )
            }

            ProfileActionsFragment.Action.AddGift -> {
                // Reads the store's current value directly. The cast throws ClassCastException if
                // the state is not a ProfileState. Comparing with true makes a null canAddGift
                // count as false: null or false opens the how-to dialog, and only true opens the
                // user screen.
                if ((fragment.viewModel.store.state.value as ProfileState).canAddGift == true) {
                    fragment.transition.openUserScreen(
                        fragment.requireActivity(),
                        fragment.userId,
                        4
                    )
                } else {
                    fragment.transition.openHowToDialog(
                        fragment.requireActivity(),
                        true,
                        fragment.userId,
                        5
                    )
                }
            }

            ProfileActionsFragment.Action.OpenStatus -> {
                fragment.transition.openConversation(fragment.requireActivity(), fragment.userId)
            }

            ProfileActionsFragment.Action.SetAvatar -> {
                fragment.metricaRepository.photosAvaprofileButton()
                fragment.transition.openPhotoAddPopup(fragment.requireActivity(), 0L)
            }

            ProfileActionsFragment.Action.OpenAvatar -> {
                // Reads the avatar synchronously from profilesRepository for the viewed user.
                val userId = fragment.userId
                val avatar =
                    fragment.transition.profilesRepository.getProfile(userId).profileInfo.avatar
                val id = avatar.toPhotoId()
                // If toPhotoId() yields an id, that single photo opens. If it yields null, the
                // photos list opens instead with isVip false.
                if (id != null) {
                    fragment.transition.openPhotoScreen(
                        fragment.requireActivity(),
                        userId,
                        id,
                        0L,
                        0,
                        null
                    )
                } else {
                    fragment.transition.openPhotosScreen(fragment.requireActivity(), userId, 0L, false)
                }
            }

            ProfileActionsFragment.Action.SetStatus -> {
                // This branch only sets the loading flag to true, and only while the fragment is
                // attached. No other work is started here.
                if (fragment.isAdded) {
                    fragment.loading.value = true
                }
            }

            is ProfileActionsFragment.Action.OpenPartner -> {
                // For the user's own partner, YourHeartFragment opens with partnerId under
                // USER_ID_ARG and request code 7. For anyone else's partner, that partner's
                // profile opens with clearTop.
                if (action.isMy) {
                    fragment.transition.startFragmentActivity(
                        fragment.requireActivity(),
                        YourHeartFragment().apply {
                            arguments = Bundle().apply { putLong("USER_ID_ARG", action.partnerId) }
                        },
                        requestCode = 7
                    )
                } else {
                    fragment.transition.openProfileInfo(
                        fragment.requireActivity(),
                        action.partnerId,
                        clearTop = true
                    )
                }
            }

            ProfileActionsFragment.Action.GetVip -> {
                fragment.metricaRepository.profileVipButton()
                // The metric call comes first. GetVip passes true to openVip, while VipSettings
                // below passes false to openVipSettings.
                fragment.transition.openVip(fragment.requireActivity(), true)
            }

            ProfileActionsFragment.Action.VipSettings -> {
                fragment.transition.openVipSettings(fragment.requireActivity(), false)
            }

            is ProfileActionsFragment.Action.Like -> {
                // Like reads none of the action's fields and opens openProfileStatus for the
                // viewed user.
                fragment.transition.openProfileStatus(
                    fragment.requireActivity(),
                    fragment.userId
                )
            }

            ProfileActionsFragment.Action.Unignore -> {
                // Unignore does no navigation. It only sends ProfileLoadEvent to the view model.
                fragment.viewModel.onEvent(ProfileEvent.ProfileLoadEvent)
            }

            is ProfileActionsFragment.Action.Heart -> {
                // Each HeartPossibilityResult subtype leads to exactly one outcome: a no-photos
                // dialog, the create-offer screen, a warning with the server message, or
                // openHeartOffer.
                when (action.checkResult) {
                    is HeartPossibilityResult.ForbiddenResult -> {
                        val message = fragment.getString(R.string.user_profile_heart_no_photos_text)
                        val dialog = SimpleComposeDialog().apply {
                            // The dialog text is passed under ARG_TEXT. The request key appends
                            // the user id, so for userId 42 the key is "OPEN_NO_PHOTOS_REQUEST_KEY
                            // 42", and results for different profiles do not share a key.
                            arguments = bundleOf("ARG_TEXT" to message)
                        }

                        dialog.setRequestKeyAndShow(
                            fragment.parentFragmentManager,
                            "OPEN_NO_PHOTOS_REQUEST_KEY ${fragment.userId}"
                        )
                    }

                    is HeartPossibilityResult.SuccessResult -> {
                        fragment.transition.startFragmentActivity(
                            fragment.requireActivity(),
                            CreateHeartOfferFragment().apply {
                                arguments = Bundle().apply { putLong("USER_ID_ARG", fragment.userId) }
                            }
                        )
                    }

                    is HeartPossibilityResult.HeartPossibilityMessage -> {
                        // A blank message or a detached fragment shows nothing. Both conditions
                        // must pass before the warning appears.
                        if (action.checkResult.message.isNotBlank() && fragment.isAdded) {
                            AlertDialogs.create(
                                AlertDialogs.ComplaintType.WARN_I_SAW,
                                message = action.checkResult.message
                            )
                                .show(
                                    fragment.parentFragmentManager,
                                    null
                                )
                        }
                    }

                    is HeartPossibilityResult.UnavailableResult -> {
                        fragment.transition.openHeartOffer(
                            fragment.requireActivity(),
                            fragment.userId
                        )
                    }
                }
            }

            ProfileActionsFragment.Action.IgnoreAndComplaint -> {
                if (fragment.isAdded) {
                    // The username comes from the current ProfileState. A null user or username
                    // becomes an empty string through orEmpty. The request key includes the user
                    // id, for example "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY 42" for userId 42.
                    ReportDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "USERNAME_EXTRA",
                                (fragment.viewModel.store.state.value as ProfileState).user?.username.orEmpty()
                            )
                        }
                    }.setRequestKeyAndShow(
                        fragment.parentFragmentManager,
                        "USER_IGNORE_AND_COMPLAINT_REQUEST_KEY ${fragment.userId}"
                    )
                }
            }

            is ProfileActionsFragment.Action.Message2 -> {
                // Each ProfileLimit subtype does one of three things: open message input, show a
                // ConfirmDialog, or pass a handler to withProfileData. The two photo limits format
                // checkResult.max into their titles. Three ConfirmDialog branches use
                // checkResult.toString() as the tag, so equal results share one tag. ViolatorLimit
                // uses the fixed tag "ViolatorLimit" and an empty title.
                when (action.checkResult) {
                    is ProfileLimit.NoLimits -> {
                        // NoLimits is the only case that goes straight to the message input for
                        // the viewed user.
                        fragment.transition.openInputMessage(
                            fragment.requireActivity(),
                            fragment.userId
                        )
                    }

                    is ProfileLimit.WithoutPhotoLimit -> ConfirmDialog.create(
                        topic = ConfirmDialog.HelpTopic.VIP_MESSAGE,
                        title = fragment.getString(R.string.limits_more_3_messages,
                            action.checkResult.max)
                    ).showDialogIfNotShown(fragment.parentFragmentManager, action.checkResult.toString())

                    is ProfileLimit.WithPhotoLimit -> ConfirmDialog.create(
                        topic = ConfirmDialog.HelpTopic.VIP_MESSAGE,
                        title = fragment.getString(R.string.limits_more_15_messages,
                            action.checkResult.max)
                    ).showDialogIfNotShown(fragment.parentFragmentManager, action.checkResult.toString())

                    is ProfileLimit.MoreUnreadMessagesLimit -> fragment.withProfileData(
                        MessageLimitDialogHandler(
                            fragment,
                            action.checkResult
                        )
                    )

                    is ProfileLimit.MaleLimit -> fragment.withProfileData(
                        VipLimitDialogHandler(
                            fragment,
                            action.checkResult
                        )
                    )

                    is ProfileLimit.BlankPhotoLimit -> fragment.withProfileData(
                        BlankPhotoLimitHandler(
                            fragment,
                            action.checkResult
                        )
                    )

                    is ProfileLimit.VipLimit -> fragment.withProfileData(
                        FriendshipLimitHandler(
                            fragment,
                            action.checkResult
                        )
                    )

                    is ProfileLimit.SympathyLimit -> fragment.withProfileData(
                        SympathyLimitHandler(
                            fragment,
                            action.checkResult
                        )
                    )

                    is ProfileLimit.WithVipLimit -> ConfirmDialog.create(
                        topic = ConfirmDialog.HelpTopic.VIP_LIMIT,
                        title = fragment.getString(R.string.limits_vip_limit)
                    ).showDialogIfNotShown(fragment.parentFragmentManager, action.checkResult.toString())

                    is ProfileLimit.ViolatorLimit -> ConfirmDialog.create(
                        topic = ConfirmDialog.HelpTopic.VIOLATOR_LIMIT,
                        title = ""
                    ).showDialogIfNotShown(fragment.parentFragmentManager, "ViolatorLimit")
                }
            }

            is ProfileActionsFragment.Action.Call2 -> {
                // Calls hands the viewed user's id to voipCallStep1, which is invoked as an
                // extension on the fragment.
                fragment.voipCallStep1(fragment.userId)
            }

            is ProfileActionsFragment.Action.CopyId -> {
                val text: CharSequence = fragment.userId.toString()
                // context!! throws NullPointerException if the fragment is detached. The nullable
                // cast allows a missing service, in which case the copy is skipped.
                val clipboard: ClipboardManager? =
                    fragment.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("", text)
                clipboard?.setPrimaryClip(clip)
                // The confirmation toast is built whether or not the clipboard accepted the clip.
                TaborToastBuilder(fragment.requireContext()).apply {
                    message = fragment.getString(R.string.profile_id_copied_to_clipboard)
                }.build().show()
            }

            is ProfileActionsFragment.Action.CopyLink -> {
                // The link is the user_share_link_id resource with the user id inserted as text.
                // ShareLink below builds the same text.
                val text: CharSequence = fragment.getString(
                    R.string.user_share_link_id,
                    fragment.userId.toString()
                )
                val clipboard: ClipboardManager? =
                    fragment.context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("", text)
                clipboard?.setPrimaryClip(clip)
                // CopyLink confirms through the transition's toast helper, while CopyId builds its
                // own TaborToastBuilder toast.
                fragment.transition.showFragmentToastRes(fragment, R.string.user_profile_menu_copy_link_success)
            }

            is ProfileActionsFragment.Action.ShareLink -> {
                // The send intent carries the link as EXTRA_TEXT, with action ACTION_SEND and type
                // text/plain.
                val sendIntent: Intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, fragment.getString(
                            R.string.user_share_link_id,
                            fragment.userId.toString()
                        )
                    )
                    type = "text/plain"
                }

                // Wrapping the intent in createChooser makes the system show a target picker,
                // titled with the share-link string, every time.
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    fragment.getString(R.string.user_profile_menu_share_link)
                )
                fragment.startActivity(shareIntent)
            }

            is ProfileActionsFragment.Action.Unfriend -> {
                // This branch only opens the dialog. The last argument is a callback that sends
                // FriendshipCancel to the view model, so the friendship is only cancelled when the
                // dialog invokes it.
                fragment.transition.showConfirmDialog(
                    fragment.requireContext(),
                    R.drawable.pic_attention,
                    fragment.getString(R.string.user_profile_menu_remove_friendship_question_title),
                    fragment.getString(R.string.user_profile_menu_remove_friendship_question_text),
                    { fragment.viewModel.onEvent(ProfileEvent.FriendshipCancel) }
                )
            }
        }
    }
}
