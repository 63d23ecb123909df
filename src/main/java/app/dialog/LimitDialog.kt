/*
 * LimitDialog reads a ProfileData and a Type from its arguments and converts the profile to a view
 * object. It then builds one DialogData2 for that type and draws it through NotFriendDialogContent
 * inside FlatDialogSurface. An action that opens a screen always dismisses afterwards, while close
 * and 'later' only dismiss. The nested objects re-expose Type constants as static fields, and both
 * companion entry points end in SympathyDialogFactory, which sets both argument keys.
 */
package app.dialog

import account.TransitionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.links.ServiceDelegate
import app.theme.AppTheme
import app.vo.toProfileVO
import dialog.DialogData2
import dialog.DialogVariant
import mint.dating.R
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager as ScreensTransitionManager

/**
 * Shows a profile with the message of a reached limit and the actions that lift it (buy VIP, add a
 * photo, vote). The message and the actions depend on the [Type] in the arguments.
 */
class LimitDialog : ComposeDialog() {

    /**
     * The services are used only inside click actions and never while composing, so drawing the
     * dialog does not touch them.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * An import alias separates this TransitionManager from the one above, and only the sympathy
     * vote action uses it.
     */
    private val screensTransitionManager: ScreensTransitionManager by ServiceDelegate(ScreensTransitionManager::class.java)
    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Read once per fragment instance. requireArguments throws when no arguments were set, while a
     * missing or foreign value under the key gives null through the safe cast.
     */
    private val profileData: ProfileData? by lazy {
        requireArguments().getSerializable(ARG_PROFILE) as? ProfileData
    }

    /**
     * Like profileData, a value under ARG_TYPE that is not a Type yields null rather than an
     * exception.
     */
    private val dialogType: Type? by lazy {
        requireArguments().getSerializable(ARG_TYPE) as? Type
    }

    @Composable
    override fun drawContent() {
        AppTheme {
            // Without a readable type or profile the dialog draws nothing.
            val type = dialogType ?: return@AppTheme
            // Keyed on profileData, remember keeps one converted profile across recompositions
            // instead of converting again each time.
            val profile = remember(profileData) { profileData?.toProfileVO(false) } ?: return@AppTheme
            // The when produces a value, so it must cover every Type. Adding an entry fails to
            // compile until it gets a branch here.
            val data = when (type) {
                // Female gets the female text, and every other gender, unknown included, gets the
                // male one. The main action opens the user's own photos and the second action buys
                // VIP.
                Type.PHOTO -> DialogData2(
                    message = stringResource(
                        if (profile.gender == Gender.Female) R.string.limits_blank_photo_limited_female
                        else R.string.limits_blank_photo_limited_male
                    ).getAnnotatedStringFromHtml(),
                    pictureId = R.drawable.ic_photo,
                    doneLabel = stringResource(R.string.vip_photo_message_dialog_button),
                    doneAction = {
                        transitionManager.openOwnPhotos(requireActivity())
                        dismiss()
                    },
                    extLabel = stringResource(R.string.base_buy_vip),
                    extAction = {
                        transitionManager.openVip(requireActivity(), false)
                        dismiss()
                    },
                    closeAction = ::dismiss,
                )
                // Buying VIP is the main action, and 'later' only dismisses, the same as close.
                // Unlike PHOTO, genders other than Female and Male get their own text.
                Type.MESSAGE -> DialogData2(
                    message = stringResource(
                        when (profile.gender) {
                            Gender.Female -> R.string.limits_user_limited_female
                            Gender.Male -> R.string.limits_user_limited_male
                            else -> R.string.limits_user_limited_unknown
                        }
                    ).getAnnotatedStringFromHtml(),
                    pictureId = R.drawable.ic_msg,
                    doneLabel = stringResource(R.string.base_buy_vip),
                    doneAction = {
                        transitionManager.openVip(requireActivity(), false)
                        dismiss()
                    },
                    extLabel = stringResource(R.string.base_later),
                    extAction = ::dismiss,
                    closeAction = ::dismiss,
                )
                // This is the only branch that logs a metric, which it does before opening VIP. It
                // sets no pictureId, and its message uses no profile field.
                Type.VIP_REQUIRE_FROM_SYMPATHY -> DialogData2(
                    message = stringResource(R.string.limits_sympathy_vip).getAnnotatedStringFromHtml(),
                    doneLabel = stringResource(R.string.base_buy_vip),
                    doneAction = {
                        metricaRepository.photosSympathyVipButton()
                        transitionManager.openVip(requireActivity(), false)
                        dismiss()
                    },
                    extLabel = stringResource(R.string.base_later),
                    extAction = ::dismiss,
                    closeAction = ::dismiss,
                )
                // The profile name fills the message's format argument. The second action opens
                // the sympathy vote for this profile's id.
                Type.SYMPATHY -> DialogData2(
                    message = stringResource(R.string.limits_sympathy_limited, profile.name).getAnnotatedStringFromHtml(),
                    doneLabel = stringResource(R.string.base_buy_vip),
                    doneAction = {
                        transitionManager.openVip(requireActivity(), false)
                        dismiss()
                    },
                    extLabel = stringResource(R.string.user_profile_sympathy_block_text),
                    extAction = {
                        screensTransitionManager.openSympathyVote(requireActivity(), profile.id)
                        dismiss()
                    },
                    closeAction = ::dismiss,
                )
            }
            // Only the photo limit shows its second action as a tonal button; the others show a link.
            drawDialog(DialogVariant.ProfileDialog(data, profile), type == Type.PHOTO)
        }
    }

    /**
     * isCompact is handed unchanged to NotFriendDialogContent.
     */
    @Composable
    fun drawDialog(content: DialogVariant.ProfileDialog, isCompact: Boolean) {
        FlatDialogSurface {
            NotFriendDialogContent(state = content, isCompact = isCompact)
        }
    }

    /** Which limit was reached: it selects the message, the badge and the actions. */
    enum class Type {
        /**
         * Entries travel in the arguments as Serializable, and Java serialization stores enums by
         * name, so a renamed entry no longer reads back from saved state.
         */
        PHOTO,
        MESSAGE,
        VIP_REQUIRE_FROM_SYMPATHY,
        SYMPATHY,
    }

    /** The limits that a sympathy vote reaches. */
    object Reason {
        /**
         * This holds the same constant as Type.VIP_REQUIRE_FROM_SYMPATHY, so the two compare
         * equal.
         */
        @JvmField val VIP_REQUIRE_FROM_SYMPATHY = Type.VIP_REQUIRE_FROM_SYMPATHY
    }

    /** The limit of sympathies sent from a profile. */
    object SympathyType {
        @JvmField val SYMPATHY = Type.SYMPATHY
    }

    /** The limits a profile sets on who may write to it or see it. */
    object SympathyType2 {
        @JvmField val MESSAGE = Type.MESSAGE
        @JvmField val PHOTO = Type.PHOTO
    }

    /** Builds the dialog with both arguments set, so that it survives recreation. */
    object SympathyDialogFactory {
        /**
         * The keys match those read by profileData and dialogType, so a recreated dialog finds
         * both values.
         */
        fun create(profileData: ProfileData, type: Type): LimitDialog = LimitDialog().also {
            it.arguments = bundleOf(ARG_PROFILE to profileData, ARG_TYPE to type)
        }
    }

    companion object {
        const val ARG_PROFILE = "ARG_PROFILE"
        const val ARG_TYPE = "ARG_TYPE"

        @JvmField
        val factory: SympathyDialogFactory = SympathyDialogFactory

        /**
         * Gives the same result as factory.create.
         */
        fun create(profileData: ProfileData, type: Type): LimitDialog = SympathyDialogFactory.create(profileData, type)
    }
}
