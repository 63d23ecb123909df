/*
 * Shows one informational or upsell dialog in Compose, with its content chosen by an enum passed
 * through the fragment's arguments. newInstance puts the Type and an optional text into the
 * argument bundle, and lazy properties read them back when DrawDialog first uses them. DrawDialog
 * maps the Type to a DialogVO, built by copying a base whose buttons only dismiss, and draws it
 * with ModernDialogSurface inside MainTheme. Hosts may set onClose and onDone before the dialog
 * shows: some button actions call them, and onCancel calls onClose. The buy-VIP and become-author
 * buttons navigate through transitionManager and then dismiss.
 */
package ru.dalmenix.search2.dialogs

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.ProductUtils
import app.links.ServiceDelegate
import ru.dalmenix.search2.Vendor
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search.services.TransitionManager

/**
 * Is a dialog fragment whose whole content comes from DrawDialog. The open modifier lets
 * subclasses reuse the Type-to-content mapping and the callback fields.
 */
open class InfoDialogFragment : ComposeTransparentDialogFragmentBridge() {

    companion object {
        /**
         * Bundle key for the Type. newInstance writes it and the dialogType property reads it, so
         * both always use the same constant.
         */
        const val ARG_TYPE = "ARG_TYPE"
        /**
         * Bundle key for the free text. It is shown only by branches that do not set their own
         * message.
         */
        const val ARG_TEXT = "ARG_TEXT"

        /**
         * Is the only path in this class that fills the arguments. The Type is a Kotlin enum, so
         * bundleOf stores it as a Serializable. onClose and onDone are plain fields, not bundle
         * entries. A fragment that the system rebuilds from its arguments therefore starts with
         * both callbacks null, so hosts must set them again.
         */
        fun newInstance(dialogType: Type, dialogText: String = ""): InfoDialogFragment =
            InfoDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to dialogType,
                    ARG_TEXT to dialogText
                )
            }
    }

    /**
     * requireArguments throws if the fragment was created without arguments. The safe cast gives
     * null when the key is missing or holds another type. In that case DrawDialog renders nothing
     * inside the theme.
     */
    private val dialogType: Type? by lazy { requireArguments().getSerializable(ARG_TYPE) as? Type }
    /**
     * Falls back to an empty string when the key is absent. The base DialogVO then turns that into
     * a null message.
     */
    private val dialogText: String by lazy { requireArguments().getString(ARG_TEXT, "") }

    /**
     * Is resolved through ServiceDelegate. It is only used inside button lambdas, so it is not
     * read until the user taps a navigating button.
     */
    protected val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Runs on cancel (back press or touch outside, through onCancel) and from the "later"/close
     * actions of NEED_VIP_FOR_MORE_MESSAGES and VIP_SEARCH. It also runs from the second button of
     * VIP_FRIENDSHIP. Other branches never call it when a button is tapped.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Called before navigation by the buy button of NEED_VIP_FOR_MORE_MESSAGES and VIP_SEARCH. It
     * is the whole action, apart from dismissing, for PHOTO_FRIENDSHIP and VOICE_FRIENDSHIP.
     */
    var onDone: (() -> Unit)? = null

    /**
     * Builds the dialog data during composition. All strings come from getString except in one
     * branch, so every recomposition rebuilds the DialogVO from scratch.
     */
    @Composable
    override fun DrawDialog() {
        MainTheme {
            // A null Type draws an empty MainTheme, so the fragment shows no dialog surface at
            // all.
            dialogType?.let {
                // Every branch below copies this base. Any field a branch does not override keeps
                // these values: both the second button and the close icon only dismiss. A blank
                // dialogText becomes a null message, so the default empty text from
                // newInstance shows no message.
                val defaultDialog = DialogVO(
                    message = dialogText.takeIf { it.isNotBlank() },
                    doneAction = ::dismiss,
                    doneLabel = getString(R.string.base_i_saw),
                    closeAction = ::dismiss,
                )
                // The when is used as an expression over an enum with no else branch. It must
                // therefore stay exhaustive: adding a Type constant without a branch here fails to
                // compile.
                val dialog = when (it) {
                    // Sets its own message, so any dialogText passed to newInstance is ignored for
                    // this type. The same holds for every branch that sets message.
                    Type.PROMO_PROFILE -> defaultDialog.copy(
                        title = getString(R.string.fragment_profile_day_information_title),
                        message = getString(R.string.fragment_profile_day_information_text),
                        pictureId = R.drawable.pic_service_promo,
                    )

                    // Reads its title and message with stringResource rather than getString. Every
                    // action calls its callback before dismiss. The "later" button and the close
                    // icon both run onClose, and the buy button runs onDone, then opens VIP with
                    // false, then dismisses.
                    Type.NEED_VIP_FOR_MORE_MESSAGES -> defaultDialog.copy(
                        title = stringResource(R.string.forbid_sending_more_messages_title),
                        message = stringResource(R.string.forbid_sending_more_messages_text),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            onClose?.invoke()
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            onDone?.invoke()
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        closeAction = {
                            onClose?.invoke()
                            dismiss()
                        },
                    )

                    // Shares its picture with LIKES_MALE. The two types differ only in their title
                    // and message strings.
                    Type.LIKES_FEMALE -> defaultDialog.copy(
                        title = getString(R.string.service_fast_fenbefen_for_female_caption),
                        message = getString(R.string.service_fast_fenbefen_for_female_description),
                        pictureId = R.drawable.pic_service_smp
                    )

                    Type.LIKES_MALE -> defaultDialog.copy(
                        title = getString(R.string.service_fast_fenbefen_for_male_caption),
                        message = getString(R.string.service_fast_fenbefen_for_male_description),
                        pictureId = R.drawable.pic_service_smp
                    )

                    Type.SEARCH_TOP_CLOUDS -> defaultDialog.copy(
                        title = getString(R.string.clouds_top_subscribe_help_title),
                        message = getString(R.string.clouds_top_subscribe_help_text),
                        pictureId = R.drawable.pic_service_to_top
                    )

                    Type.SEARCH_TOP -> defaultDialog.copy(
                        title = getString(R.string.profile_up_info_title),
                        message = getString(R.string.profile_up_info_description),
                        pictureId = R.drawable.pic_service_to_top
                    )

                    Type.INVISIBLE -> defaultDialog.copy(
                        title = getString(R.string.invisible_help_title),
                        message = getString(R.string.invisible_help_description),
                        pictureId = R.drawable.pic_service_invisible
                    )

                    Type.WRITE_ME -> defaultDialog.copy(
                        title = getString(R.string.service_write_me_caption),
                        message = getString(R.string.service_write_me_description),
                        pictureId = R.drawable.pic_service_write_me
                    )

                    // The two love types share the title and picture and pick the message by the
                    // matched constant. For example, LOVE_MALE takes the else arm and uses the
                    // male text.
                    Type.LOVE_FEMALE,
                    Type.LOVE_MALE -> defaultDialog.copy(
                        title = getString(R.string.heart_offer_description_message_title),
                        message = getString(
                            if (it == Type.LOVE_FEMALE) R.string.heart_offer_description_message_title_female
                            else R.string.heart_offer_description_message_title_male
                        ),
                        pictureId = R.drawable.pic_dialog_love_proposal
                    )

                    // Keeps the base actions, so both buttons only dismiss and no callback runs.
                    Type.NET_SECURITY -> defaultDialog.copy(
                        title = getString(R.string.auth_activities_about_title),
                        message = getString(R.string.auth_activities_about_text),
                        pictureId = R.drawable.pic_dialog_techsupport,
                    )

                    // The three CARD_* branches are help dialogs that differ only in strings and
                    // picture, and all keep the dismiss-only actions.
                    Type.CARD_NUMBER -> defaultDialog.copy(
                        title = getString(R.string.billing_refill_card_help_number_header),
                        message = getString(R.string.billing_refill_card_help_number_text),
                        pictureId = R.drawable.pic_card_number
                    )

                    Type.CARD_TIME -> defaultDialog.copy(
                        title = getString(R.string.billing_refill_card_help_exp_date_header),
                        message = getString(R.string.billing_refill_card_help_exp_date_text),
                        pictureId = R.drawable.pic_card_exp_date
                    )

                    Type.CARD_CODE -> defaultDialog.copy(
                        title = getString(R.string.billing_refill_card_help_cvv_header),
                        message = getString(R.string.billing_refill_card_help_cvv_text),
                        pictureId = R.drawable.pic_card_cvv,
                    )

                    // Has no title. The message depends on which of the two types matched. The
                    // picture depends only on ProductUtils.isMint(), so deleted and restored show
                    // the same picture within one product.
                    Type.PROFILE_DELETED,
                    Type.PROFILE_RESTORED -> defaultDialog.copy(
                        message = getString(
                            if (it == Type.PROFILE_DELETED) R.string.delete_profile_profile_deleted
                            else R.string.delete_profile_profile_restored
                        ),
                        pictureId = if (ProductUtils.isMint()) {
                            R.drawable.pic_dialog_delete
                        } else {
                            R.drawable.pic_dialog_comeback
                        },
                    )

                    // Builds the same actions as NEED_VIP_FOR_MORE_MESSAGES, with its own title,
                    // message and strings read through getString.
                    Type.VIP_SEARCH -> defaultDialog.copy(
                        title = getString(R.string.age_range_vip_dialog_title),
                        message = getString(R.string.age_range_vip_dialog_text),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            onClose?.invoke()
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            onDone?.invoke()
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        closeAction = {
                            onClose?.invoke()
                            dismiss()
                        },
                    )

                    // Sets no message, so the dialog shows dialogText when it is non-blank and no
                    // message otherwise. The buy button opens VIP without calling onDone. The
                    // close icon keeps the base dismiss, so onClose runs here only on a real
                    // cancel.
                    Type.VIP_MESSAGE -> defaultDialog.copy(
                        title = getString(R.string.limits_text_title),
                        pictureId = R.drawable.pic_dialog_queen,
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                    )

                    // The "later" button is a plain dismiss, and no action here calls onClose or
                    // onDone. Like VIP_MESSAGE, it shows dialogText as its only message.
                    Type.VIP_VOICE -> defaultDialog.copy(
                        title = getString(R.string.chat_voice_recording_limit_error_title),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = ::dismiss,
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                    )

                    // Its extAction lambda only dismisses, which acts the same as the ::dismiss
                    // reference used in other branches.
                    Type.VIP_CALL -> defaultDialog.copy(
                        title = getString(R.string.call_base_dialog_header),
                        message = getString(R.string.call_no_vip_dialog_text),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                    )

                    // Has the same button set as VIP_CALL, with different title, message and the
                    // shared queen picture.
                    Type.VIP_TEXT_PHOTO_NOT -> defaultDialog.copy(
                        title = getString(R.string.conversation_activity_no_vip_error_title),
                        message = getString(R.string.conversation_activity_no_vip_error_text),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                    )

                    // Shows only dialogText as its message, next to the photo-limit title.
                    Type.VIP_TEXT_PHOTO_LIMIT -> defaultDialog.copy(
                        title = getString(R.string.chat_photo_limit_error_title),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                    )

                    // Reuses the photo-limit title of VIP_TEXT_PHOTO_LIMIT but keeps the base
                    // dismiss-only buttons and offers no purchase.
                    Type.VIP_LIMIT -> defaultDialog.copy(
                        title = getString(R.string.chat_photo_limit_error_title),
                        pictureId = R.drawable.pic_dialog_queen,
                    )

                    // The only branch that sets extTonal. Its second button runs onClose before
                    // dismissing, while the buy button skips onDone and goes straight to VIP.
                    Type.VIP_FRIENDSHIP -> defaultDialog.copy(
                        title = getString(R.string.vip_message_dialog_title),
                        pictureId = R.drawable.pic_dialog_queen,
                        extLabel = getString(R.string.vip_friendship_message_dialog_button),
                        extAction = {
                            onClose?.invoke()
                            dismiss()
                        },
                        doneLabel = getString(R.string.base_buy_vip),
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        extTonal = true,
                    )

                    // The done button does no navigation: it hands the action to the host through
                    // onDone and then dismisses. With no onDone set, it only closes the dialog.
                    Type.PHOTO_FRIENDSHIP -> defaultDialog.copy(
                        title = getString(R.string.conversation_activity_no_friend_error_title),
                        message = getString(R.string.conversation_activity_no_friend_error_text),
                        pictureId = R.drawable.pic_dialog_photographer,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            dismiss()
                        },
                        doneLabel = getString(R.string.conversation_activity_no_friend_error_button),
                        doneAction = {
                            onDone?.invoke()
                            dismiss()
                        },
                    )

                    // Sets a message but no title, so only the base title (none) applies. Its
                    // actions match PHOTO_FRIENDSHIP.
                    Type.VOICE_FRIENDSHIP -> defaultDialog.copy(
                        message = getString(R.string.chat_voice_recording_error_text),
                        pictureId = R.drawable.pic_stop,
                        extLabel = getString(R.string.base_later),
                        extAction = {
                            dismiss()
                        },
                        doneLabel = getString(R.string.conversation_activity_no_friend_error_button),
                        doneAction = {
                            onDone?.invoke()
                            dismiss()
                        },
                    )

                    // Picks the picture by product, like the profile-deleted branch. The done
                    // button passes this fragment and 0 to openPostCreate before dismissing.
                    Type.AUTHOR_REWARD -> defaultDialog.copy(
                        title = getString(R.string.best_authors_rewards_title),
                        pictureId = if(ProductUtils.isMint()) {
                            R.drawable.pic_dialog_author
                        } else {
                            R.drawable.pic_dialog_reward
                        },
                        extLabel = getString(R.string.base_later),
                        extAction = ::dismiss,
                        doneLabel = getString(R.string.create_post_rules_become_author),
                        doneAction = {
                            transitionManager.openPostCreate(this, 0)
                            dismiss()
                        },
                    )

                    // Has no title and keeps the base actions, so the dialog is a single-message
                    // notice.
                    Type.VIOLATOR_LIMIT -> defaultDialog.copy(
                        message = getString(R.string.limits_violator),
                        pictureId = R.drawable.pic_dialog_secure,
                    )

                    // Each when over VendorUtils.getVendor() has no else branch. It compiles only
                    // while GOOGLE and HUAWEI cover every Vendor value, so a new vendor needs
                    // branches in both places. The rate button calls rateApp only while the
                    // fragment is attached to an activity, but it dismisses either way.
                    Type.RATE_THANKS -> defaultDialog.copy(
                        title = getString(R.string.fragment_rate_title),
                        message = when (VendorUtils.getVendor()) {
                            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_text)
                            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_text)
                        },
                        pictureId = R.drawable.pic_dialog_thanks,
                        extLabel = getString(R.string.base_later),
                        extAction = ::dismiss,
                        doneLabel = when (VendorUtils.getVendor()) {
                            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_rate_button)
                            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_rate_button)
                        },
                        doneAction = {
                            activity?.let { VendorUtils.rateApp(it) }
                            dismiss()
                        },
                    )
                }
                // Wraps the chosen DialogVO for the shared dialog surface. Every Type reaches here
                // exactly once per composition.
                ModernDialogSurface(DialogDataVO.InfoDialogVO(dialog))
            }
        }
    }

    /**
     * Runs for back press or touch-outside cancellation, not for dismiss() from a button. That
     * makes it the only path that reports closing for branches whose buttons only dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Invoked before super.onCancel, so the host hears about the close while the fragment is
        // still being cancelled.
        onClose?.invoke()
        super.onCancel(dialog)
    }

    /**
     * Every constant needs a matching branch in DrawDialog's exhaustive when. The declaration
     * order here has no effect on which content is chosen.
     */
    enum class Type {
        PROMO_PROFILE,
        SEARCH_TOP,
        SEARCH_TOP_CLOUDS,
        LIKES_MALE,
        LIKES_FEMALE,
        LOVE_MALE,
        LOVE_FEMALE,
        INVISIBLE,
        WRITE_ME,
        CARD_NUMBER,
        CARD_TIME,
        CARD_CODE,
        NET_SECURITY,
        PROFILE_DELETED,
        PROFILE_RESTORED,
        VIP_SEARCH,
        VIP_MESSAGE,
        VIP_VOICE,
        VIP_CALL,
        VIP_TEXT_PHOTO_NOT,
        VIP_TEXT_PHOTO_LIMIT,
        VIP_LIMIT,
        VIP_FRIENDSHIP,
        PHOTO_FRIENDSHIP,
        VOICE_FRIENDSHIP,
        AUTHOR_REWARD,
        VIOLATOR_LIMIT,
        RATE_THANKS,
        NEED_VIP_FOR_MORE_MESSAGES,
    }
}
