/*
 * Shows a modal card that tells the user about a limit on another profile and offers up to two
 * actions. newInstance stores a ProfileData and a Type in the fragment arguments, and lazy
 * properties read them back on first use. DrawDialog turns the Type into a DialogVO with a
 * message, optional badge picture and button actions, then hands it with the converted profile to
 * ProfileDialog for layout. Every button action runs its navigation or metric call first and then
 * dismisses the fragment. If either argument is missing or of the wrong class, the theme is
 * entered but nothing is drawn.
 */
package ru.dalmenix.search2.dialogs

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import ru.dalmenix.search2.core_ui.components.DialogLinkButton
import ru.dalmenix.search2.core_ui.components.FlatDialogSurface
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.utils.getAnnotatedStringFromHtml
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository

class UserProfileDialog : ComposeTransparentDialogFragmentBridge() {

    companion object {
        const val ARG_PROFILE = "ARG_PROFILE"
        const val ARG_TYPE = "ARG_TYPE"

        /**
         * Both values go into the arguments bundle through bundleOf, and are later read with
         * getSerializable, so ProfileData has to survive that round trip for the dialog to show
         * anything.
         */
        fun newInstance(
            profileData: ProfileData,
            dialogType: Type,
        ): UserProfileDialog = UserProfileDialog().also {
            it.arguments = bundleOf(ARG_PROFILE to profileData, ARG_TYPE to dialogType)
        }
    }

    /**
     * Used only inside the VIP_REQUIRE_FROM_SYMPATHY done action, to log the button press before
     * navigation.
     */
    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * requireArguments throws if the fragment was created without arguments; a stored value of
     * another class becomes null through the safe cast, which DrawDialog treats as "draw nothing".
     */
    private val profileData: ProfileData? by lazy {
        requireArguments().getSerializable(ARG_PROFILE) as? ProfileData
    }

    /**
     * Read the same way as profileData; a null here stops DrawDialog before any profile conversion
     * happens.
     */
    private val dialogType: Type? by lazy {
        requireArguments().getSerializable(ARG_TYPE) as? Type
    }

    /**
     * Both previews render the same DialogsPreview and differ only in uiMode, so light and dark
     * themes can be compared side by side.
     */
    @Preview(
        name = "Диалог (light)",
        showBackground = true,
        backgroundColor = 0x999999,
        showSystemUi = false,
        uiMode = Configuration.UI_MODE_NIGHT_NO
    )
    @Composable
    private fun PreviewLight() {
        DialogsPreview()
    }

    @Preview(
        name = "Диалог (dark)",
        showBackground = true,
        backgroundColor = 0x999999,
        showSystemUi = false,
        uiMode = Configuration.UI_MODE_NIGHT_YES
    )
    @Composable
    private fun PreviewDark() {
        DialogsPreview()
    }

    @Composable
    private fun DialogsPreview() {
        MainTheme {
            // Sample data with no pictureId and a default ProfileVO, so the preview shows
            // whichever avatar branch the ProfileVO defaults select, plus both buttons in link
            // style.
            val vo = DialogVO(
                title = "Title",
                message = "Message",
                doneLabel = stringResource(R.string.base_buy_vip),
                doneAction = ::dismiss,
                extLabel = stringResource(R.string.base_later),
                extAction = ::dismiss,
                secondaryAction = ::dismiss,
            )
            ProfileDialog(DialogDataVO.ProfileDialogVO(vo, ProfileVO()))
        }
    }

    /**
     * Lays out, top to bottom, the photo or fallback picture, the name, the message and the
     * buttons; isTonal only changes how the second button looks.
     */
    @Composable
    private fun ProfileDialog(vo: DialogDataVO.ProfileDialogVO, isTonal: Boolean = false) =
        FlatDialogSurface(vo) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 28.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With an avatar the photo is shown as a 132dp rounded square; without one, a
                // full-width illustration takes its place.
                if (vo.profile.avatarUrl != null) {
                    Box(contentAlignment = Alignment.BottomCenter) {
                        AsyncPhoto(
                            vo.profile.avatarUrl,
                            blurred = false,
                            modifier = Modifier
                                .size(132.dp)
                                .clip(RoundedCornerShape(26.dp))
                        )
                        // The badge is bottom-centred on the photo and shifted down 12dp; offset
                        // does not grow the Box, so the badge hangs 12dp below the photo's edge.
                        if (vo.dialogData.pictureId != null) {
                            Image(
                                painter = painterResource(id = vo.dialogData.pictureId!!),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(36.dp)
                                    .offset(y = 12.dp)
                            )
                        }
                    }
                    // The gap makes up for that overhang: 12dp of badge plus the usual 14dp gives
                    // 26dp with a badge, and 14dp without one.
                    Spacer(Modifier.height(if (vo.dialogData.pictureId != null) 26.dp else 14.dp))
                } else {
                    // The 14dp bottom padding keeps the same gap before the name as the avatar
                    // branch without a badge.
                    Image(
                        painter = painterResource(id = R.drawable.pic_dialog_messages),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 14.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // Supplies a 20sp medium-weight default to anything inside that reads
                // LocalTextStyle, so the name gets this style without passing it in.
                CompositionLocalProvider(
                    LocalTextStyle provides TextStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp
                    )
                ) {
                    ProfileName(vo.profile, isOnline = false)
                }
                Spacer(Modifier.height(14.dp))
                // A null message skips the text entirely; the when handles only String and
                // AnnotatedString, so a message of any other type draws nothing.
                vo.dialogData.message?.let { message ->
                    val style = TextStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                    when (message) {
                        is String -> Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = message,
                            style = style
                        )
                        is AnnotatedString -> Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = message,
                            style = style
                        )
                    }
                }
                // The first button appears only when both its label and action are set, with 24dp
                // above it.
                with(vo.dialogData) {
                    if (this.doneAction != null && this.doneLabel != null) {
                        Spacer(Modifier.height(24.dp))
                        DialogFilledButton(this.doneLabel, onClick = this.doneAction)
                    }
                    // If the second button is missing, a 10dp spacer closes the card instead. For
                    // example, PHOTO sets isTonal, so both buttons are filled, while the other
                    // types show a filled button and a link.
                    if (this.extAction != null && this.extLabel != null) {
                        Spacer(Modifier.height(8.dp))
                        if (isTonal) DialogFilledButton(
                            this.extLabel,
                            isTonal = true,
                            onClick = this.extAction
                        )
                        else DialogLinkButton(this.extLabel, onClick = this.extAction)
                    } else Spacer(Modifier.height(10.dp))
                }
            }
        }

    /**
     * Builds the content for the type chosen in newInstance; returns inside MainTheme leave the
     * theme empty rather than leaving the function.
     */
    @Composable
    override fun DrawDialog() {
        MainTheme {
            val type = dialogType ?: return@MainTheme
            // Keyed on profileData, which the lazy property keeps as the same object, so the
            // conversion runs once and is not redone on recomposition.
            val profile = remember(profileData) { profileData?.let { ProfileVO().makeByProfileData(it, false) } }
                ?: return@MainTheme
            // The when covers every Type constant, so adding a constant will not compile until it
            // gets a branch here.
            val vo = when (type) {
                // The female text is used only for Gender.Female; any other gender, including
                // unknown, gets the male text. The first button goes to photo upload and the
                // second to the VIP screen.
                Type.PHOTO -> {
                    val picId = R.drawable.ic_photo
                    val message = stringResource(
                        when (profile.gender) {
                            Gender.Female -> R.string.limits_blank_photo_limited_female
                            else -> R.string.limits_blank_photo_limited_male
                        }
                    ).getAnnotatedStringFromHtml()
                    val labelDone = stringResource(R.string.vip_photo_message_dialog_button)
                    val labelExt = stringResource(R.string.base_buy_vip)
                    DialogVO(
                        message = message,
                        pictureId = picId,
                        doneLabel = labelDone,
                        doneAction = {
                            transitionManager.openUploadingPhotos(requireActivity(), 0L)
                            dismiss()
                        },
                        extLabel = labelExt,
                        extAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        secondaryAction = ::dismiss,
                    )
                }
                // Unlike PHOTO, this branch picks among three texts, with a separate one for
                // genders other than Female and Male.
                Type.MESSAGE -> {
                    val picId = R.drawable.ic_msg
                    val message = stringResource(
                        when (profile.gender) {
                            Gender.Female -> R.string.limits_user_limited_female
                            Gender.Male -> R.string.limits_user_limited_male
                            else -> R.string.limits_user_limited_unknown
                        }
                    ).getAnnotatedStringFromHtml()
                    val labelDone = stringResource(R.string.base_buy_vip)
                    val labelExt = stringResource(R.string.base_later)
                    DialogVO(
                        message = message,
                        pictureId = picId,
                        doneLabel = labelDone,
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        extLabel = labelExt,
                        extAction = ::dismiss,
                        secondaryAction = ::dismiss,
                    )
                }
                // The only branch without a badge picture and the only one that logs a metric,
                // which it does before opening the VIP screen.
                Type.VIP_REQUIRE_FROM_SYMPATHY -> {
                    val message = stringResource(R.string.limits_sympathy_vip).getAnnotatedStringFromHtml()
                    val labelDone = stringResource(R.string.base_buy_vip)
                    val labelExt = stringResource(R.string.base_later)
                    DialogVO(
                        message = message,
                        doneLabel = labelDone,
                        doneAction = {
                            metricaRepository.photosSympathyVipButton()
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        extLabel = labelExt,
                        extAction = ::dismiss,
                        secondaryAction = ::dismiss,
                    )
                }
                // The profile name is passed into the string as a format argument before the HTML
                // is parsed into an AnnotatedString.
                Type.SYMPATHY -> {
                    val message = stringResource(R.string.limits_sympathy_limited, profile.name)
                        .getAnnotatedStringFromHtml()
                    val labelDone = stringResource(R.string.base_buy_vip)
                    val labelExt = stringResource(R.string.user_profile_sympathy_block_text)
                    // The second action opens sympathy voting for this profile's id rather than
                    // simply closing the dialog.
                    DialogVO(
                        message = message,
                        doneLabel = labelDone,
                        doneAction = {
                            transitionManager.openVip(requireActivity(), false)
                            dismiss()
                        },
                        extLabel = labelExt,
                        extAction = {
                            transitionManager.openSympathyVote(
                                requireActivity(),
                                profile.id
                            )
                            dismiss()
                        },
                        secondaryAction = ::dismiss,
                    )
                }
            }
            // Only PHOTO gets the tonal second button, because its second action is a purchase
            // rather than "later".
            ProfileDialog(DialogDataVO.ProfileDialogVO(vo, profile), isTonal = type == Type.PHOTO)
        }
    }

    /**
     * Chosen by the caller through newInstance and stored in the arguments as a Serializable,
     * which enum classes are.
     */
    enum class Type {
        PHOTO,
        MESSAGE,
        VIP_REQUIRE_FROM_SYMPATHY,
        SYMPATHY,
    }
}
