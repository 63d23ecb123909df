/*
 * Shows a dialog fragment drawn with Compose for one other user's profile, with a choice of
 * actions that depends on the dialog kind. A caller creates it and calls setParams, which stores
 * the profile and kind in the fragment arguments. The lazy properties read those arguments back,
 * and DrawContent uses them to build a DialogVO with an icon, a title and button callbacks, then
 * hands it to ProfileDialog. Each callback calls TransitionManager, which comes from
 * ServiceLocator, and then dismisses the dialog.
 */
package ru.dalmenix.search2.activities.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.presentation.fragments.ComposableFragment
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.MainTheme
import ru.dalmenix.search2.presentation.ui.ProfileDialogVO
import ru.dalmenix.search2.presentation.ui.components.ProfileDialog
import ru.dalmenix.search2.presentation.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator

class UserProfileDialog : DialogFragment(), ComposableFragment {

    companion object {
        /**
         * setParams writes under these keys and the lazy readers below read them, so a renamed key
         * must change in both places.
         */
        const val ARG_PROFILE = "ARG_PROFILE"
        const val ARG_TYPE = "ARG_TYPE"
    }

    /**
     * The value is saved in the arguments as a Serializable, which works because Kotlin enums are
     * serializable. It picks which DialogVO branch DrawContent builds.
     */
    enum class Type {
        PHOTO,
        MESSAGE,
        VIP
    }

    /**
     * The lookup is lazy, so it runs on the first button click, and the service must be registered
     * in ServiceLocator by then.
     */
    internal val transitionManager: TransitionManager by lazy {
        ServiceLocator.getService(TransitionManager::class.java)
    }

    /**
     * The cast gives null if the argument is missing or has a different type. Lazy keeps the first
     * value it reads, so arguments changed after that first read are not seen.
     */
    private val profileData by lazy { arguments?.getSerializable(ARG_PROFILE) as? ProfileData }
    private val dialogType by lazy { arguments?.getSerializable(ARG_TYPE) as? Type }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return getContentView(requireContext())
    }

    /**
     * The whole arguments bundle is replaced, and the fragment is returned so calls can be
     * chained. Fragment.setArguments throws once the fragment is added and its state is saved, so
     * call this before the dialog is shown.
     */
    fun setParams(profileData: ProfileData, type: Type): UserProfileDialog {
        this.arguments = bundleOf(
            ARG_PROFILE to profileData,
            ARG_TYPE to type
        )

        return this
    }

    @Composable
    override fun DrawContent() {
        MainTheme {
            // Delegated properties cannot be smart-cast, so they are copied into locals before the
            // null check.
            val type = dialogType
            val profileData = profileData
            // If either argument is missing, only the empty theme is drawn.
            if (type != null && profileData != null) {
                val dialogVO = when (type) {
                    Type.PHOTO -> {
                        // A Female profile gets the female text. Any other gender, including
                        // unknown values, gets the male text. This is the only branch with a
                        // second button, which calls openUploadingPhotos with 0L.
                        DialogVO(
                            icon = painterResource(id = R.drawable.ic_photo),
                            titleRes = getAnnotatedStringFromHtml(
                                stringResource(
                                    if (profileData.profileInfo.gender == Gender.Female)
                                        R.string.limits_blank_photo_limited_female
                                    else
                                        R.string.limits_blank_photo_limited_male
                                )
                            ),
                            buttonText = stringResource(id = R.string.base_buy_vip),
                            onButtonClicked = {
                                transitionManager.openVip(this.requireActivity(), false)
                                dismiss()
                            },
                            onCloseClicked = {
                                dismiss()
                            },
                            secondButtonText = stringResource(id = R.string.vip_photo_message_dialog_button),
                            onSecondButtonClicked = {
                                transitionManager.openUploadingPhotos(
                                    requireActivity(),
                                    0L
                                )
                                dismiss()
                            }
                        )
                    }
                    Type.MESSAGE -> {
                        DialogVO(
                            icon = painterResource(id = R.drawable.ic_msg),
                            titleRes = getAnnotatedStringFromHtml(
                                stringResource(
                                    when (profileData.profileInfo.gender) {
                                        // Unlike PHOTO, this branch has a separate text for
                                        // genders other than Male and Female.
                                        Gender.Male -> R.string.limits_user_limited_male
                                        Gender.Female -> R.string.limits_user_limited_female
                                        else -> R.string.limits_user_limited_unknown
                                    }
                                )
                            ),
                            buttonText = stringResource(id = R.string.base_buy_vip),
                            onButtonClicked = {
                                transitionManager.openVip(this.requireActivity(), false)
                                dismiss()
                            },
                            onCloseClicked = {
                                dismiss()
                            }
                        )
                    }
                    // The VIP text is the same for every gender, and there is only the buy button.
                    Type.VIP -> {
                        DialogVO(
                            icon = painterResource(id = R.drawable.ic_vip),
                            titleRes = getAnnotatedStringFromHtml(stringResource(id = R.string.limits_sympathy_vip)),
                            buttonText = stringResource(id = R.string.base_buy_vip),
                            onButtonClicked = {
                                transitionManager.openVip(requireActivity(), false)
                                dismiss()
                            },
                            onCloseClicked = {
                                dismiss()
                            }
                        )
                    }
                }

                // The profile is always shown together with the chosen DialogVO, so the dialog
                // shows both the user and the action prompt.
                ProfileDialog(
                    data = ProfileDialogVO(
                        user = profileData,
                        dialogVO = dialogVO
                    )
                )
            }
        }
    }
}
