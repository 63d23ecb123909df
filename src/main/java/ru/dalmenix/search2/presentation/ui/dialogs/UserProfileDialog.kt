/*
 * Shows a transparent dialog fragment that prompts the user in one of three variants (photo,
 * message, VIP) next to a profile card. The companion `create` puts a ProfileData and a Type into
 * the fragment arguments, and two lazy properties read them back the first time `DrawDialog`
 * composes. `DrawDialog` converts the ProfileData into a ProfileVO, builds a DialogVO for the
 * chosen Type, and hands both to `ProfileDialog`. `ProfileDialog` lays out the avatar, badge icon,
 * text and buttons. Each button routes through TransitionManager and then dismisses the dialog.
 */
package ru.dalmenix.search2.presentation.ui.dialogs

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
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf

import textformat.annotatedText

import app.links.ServiceDelegate
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.presentation.ui.DialogVO
import app.vo.ProfileVO
import ru.dalmenix.search2.presentation.ui.TaborTheme
import ru.dalmenix.search2.presentation.ui.components.ButtonM3
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.presentation.ui.components.ButtonStyle
import ru.dalmenix.search2.presentation.ui.components.DialogComponents
import ru.dalmenix.search2.presentation.ui.components.DialogsTransparentCard
import ru.dalmenix.search2.presentation.ui.components.ProfileContentActions
import ru.dalmenix.search2.presentation.ui.components.RemoteImage
import ru.dalmenix.search.services.TransitionManager

import res.DrawableResources
import res.StringResources

class UserProfileDialog : ComposeTransparentDialogFragmentBridge() {

    /**
     * This is read only inside the button click lambdas below, never during composition itself.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    companion object Factory {
        // The keys "ARG_PROFILE" and "ARG_TYPE" must match the keys that `profileData` and
        // `dialogType` read with getSerializable. If a key is renamed in one place only, the
        // lookup yields null and the dialog draws an empty card-less theme.
        fun create(profileData: ProfileData, dialogType: Type): UserProfileDialog {
            return UserProfileDialog().apply {
                arguments = bundleOf(
                    "ARG_PROFILE" to profileData,
                    "ARG_TYPE" to dialogType,
                )
            }
        }
    }

    @Composable
    override fun DrawDialog() {
        TaborTheme {
            // Copying the delegated property into a local value lets the null check smart-cast it,
            // which Kotlin does not allow on a `by lazy` property.
            val dialogType = dialogType
            if (dialogType != null) {
                // Keyed on `profileData`, the ProfileVO conversion runs once and is reused across
                // recompositions instead of being redone each frame. A null `profileData` yields
                // null here.
                val profile = remember(profileData) {
                    profileData?.let { ProfileVO().fromProfileData(it) }
                }
                // If either argument is missing or has the wrong type, nothing is drawn inside the
                // theme.
                if (profile != null) {
                    // This `when` is an exhaustive expression over Type, so a new enum constant
                    // will not compile until it gets a branch here.
                    val dialogData = when (dialogType) {
                        // PHOTO is the only variant that sets both buttons, so `ProfileDialog`
                        // shows the VIP button, the separator and the brand-styled photo button.
                        // Its text only checks for Female; Male and any other gender get the
                        // default text.
                        Type.PHOTO -> {
                            DialogVO(
                                image = DrawableResources.ic_profile_dialog_photo,
                                text = annotatedText(
                                    stringResource(
                                        when (profile.gender) {
                                            // For example, a Female profile gets
                                            // `profile_dialog_photo_text_female`, while a Male
                                            // profile falls to the `else` branch.
                                            Gender.Female -> StringResources.profile_dialog_photo_text_female
                                            else -> StringResources.profile_dialog_photo_text
                                        }
                                    )
                                ),
                                onCancelClicked = ::dismiss,
                                textSecondButton = stringResource(StringResources.profile_dialog_vip_button),
                                onSecondButtonClicked = {
                                    transitionManager.openVip(requireActivity(), false)
                                    dismiss()
                                },
                                textMainButton = stringResource(StringResources.profile_dialog_photo_button),
                                onMainButtonCLicked = {
                                    transitionManager.openAddPhotos(requireActivity(), 0L)
                                    dismiss()
                                },
                            )
                        }

                        // MESSAGE has distinct texts for Female and Male plus a generic fallback.
                        // It sets only the second (VIP) button, so no separator or main button is
                        // drawn.
                        Type.MESSAGE -> {
                            DialogVO(
                                image = DrawableResources.ic_profile_dialog_message,
                                text = annotatedText(
                                    stringResource(
                                        when (profile.gender) {
                                            Gender.Female -> StringResources.profile_dialog_message_text_female
                                            Gender.Male -> StringResources.profile_dialog_message_text_male
                                            else -> StringResources.profile_dialog_message_text
                                        }
                                    )
                                ),
                                onCancelClicked = ::dismiss,
                                textSecondButton = stringResource(StringResources.profile_dialog_vip_button),
                                onSecondButtonClicked = {
                                    transitionManager.openVip(requireActivity(), false)
                                    dismiss()
                                },
                            )
                        }

                        // VIP uses one gender-independent text and, like MESSAGE, only the VIP
                        // button.
                        Type.VIP -> {
                            DialogVO(
                                image = DrawableResources.ic_profile_dialog_vip,
                                text = annotatedText(stringResource(StringResources.profile_dialog_vip_text)),
                                onCancelClicked = ::dismiss,
                                textSecondButton = stringResource(StringResources.profile_dialog_vip_button),
                                onSecondButtonClicked = {
                                    transitionManager.openVip(requireActivity(), false)
                                    dismiss()
                                },
                            )
                        }
                    }

                    // The original ProfileVO goes along with the dialog data so the layout can
                    // show the avatar and the profile actions.
                    ProfileDialog(
                        DialogComponents.ProfileDialogData(
                            dialogData = dialogData,
                            profileData = profile,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Lays the content out top to bottom: the avatar with its optional badge icon, the profile
     * actions, the optional message, and the optional buttons. Each part is skipped when its data
     * is null.
     */
    @Composable
    private fun ProfileDialog(vo: DialogComponents.ProfileDialogData) {
        DialogsTransparentCard(MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp, bottom = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Avatar with the dialog icon placed over its bottom edge
                Box(contentAlignment = Alignment.BottomCenter) {
                    // The remote image and the placeholder share `avatarModifier`, so both are
                    // 114dp with 26dp rounded corners. This keeps the badge position the same
                    // whether or not an avatar URL exists.
                    Box {
                        val avatarModifier = Modifier
                            .size(114.dp)
                            .clip(RoundedCornerShape(26.dp))
                        if (vo.profileData.avatar != null) {
                            RemoteImage(
                                vo.profileData.avatar,
                                avatarModifier,
                                crossfade = true,
                                placeholder = false,
                            )
                        } else {
                            Image(
                                painterResource(DrawableResources.ic_avatar_placeholder),
                                null,
                                avatarModifier,
                            )
                        }
                    }
                    // The outer Box aligns the 34dp icon to the avatar's bottom centre. The 16dp
                    // offset pushes it down so it straddles the edge, about half its height below
                    // the avatar. The trailing `it` only becomes the unused result of `let`.
                    vo.dialogData.image?.let {
                        Image(
                            painterResource(it),
                            null,
                            Modifier
                                .size(34.dp)
                                .offset(y = 16.dp),
                        )
                        it
                    }
                }
                // Offset does not change the measured size, so the icon's 16dp overhang takes no
                // layout space. The spacer is 20dp when an icon exists (16dp overhang plus 4dp
                // gap) and 4dp otherwise.
                Spacer(Modifier.height((if (vo.dialogData.image != null) 20 else 4).dp))
                // Any text inside ProfileContentActions that uses the default LocalTextStyle picks
                // up h6 at 18sp.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.h6.copy(fontSize = 18.sp),
                ) {
                    ProfileContentActions(vo.profileData)
                }
                val message = vo.dialogData.text
                // A null message skips both the 12dp spacer and the text.
                if (message != null) {
                    Spacer(Modifier.height(12.dp))
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // `text` is checked at runtime. A String and an AnnotatedString render the
                        // same way, centred in body2 at medium alpha, and any other type draws
                        // nothing after the spacer.
                        when (message) {
                            is String -> Text(
                                message,
                                Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2,
                            )

                            is AnnotatedString -> Text(
                                message,
                                Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2,
                            )

                            else -> {}
                        }
                    }
                }
                val textMainButton = vo.dialogData.textMainButton
                val textSecondButton = vo.dialogData.textSecondButton
                // The whole button block, including its 20dp top spacer, is skipped when both
                // labels are null.
                if (textMainButton != null || textSecondButton != null) {
                    Spacer(Modifier.height(20.dp))
                    // The second button is always placed above the main one, and the separator
                    // text appears only when both exist. With PHOTO data this gives: VIP button,
                    // separator, photo button.
                    if (textSecondButton != null) {
                        ButtonM3(
                            text = textSecondButton,
                            size = ButtonSize.S,
                            fillMaxWidth = false,
                            onClick = { vo.dialogData.onSecondButtonClicked?.invoke() },
                        )
                        if (textMainButton != null) {
                            Text(
                                stringResource(StringResources.profile_dialog_buttons_separator),
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 10.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2,
                            )
                        }
                    }
                    // The main button is drawn whether or not a second button precedes it, using
                    // the BRAND style to set it apart.
                    if (textMainButton != null) {
                        ButtonM3(
                            text = textMainButton,
                            size = ButtonSize.S,
                            style = ButtonStyle.BRAND,
                            fillMaxWidth = false,
                            onClick = { vo.dialogData.onMainButtonCLicked?.invoke() },
                        )
                    }
                }
            }
        }
    }

    /**
     * `requireArguments` throws if the fragment has no arguments bundle, for example if it was
     * built without `create`. A missing key or a value of another type gives null through `as?`.
     * The result is cached for the life of this fragment instance.
     */
    private val profileData: ProfileData? by lazy {
        requireArguments().getSerializable("ARG_PROFILE") as? ProfileData
    }

    /**
     * Same rules as `profileData`. A null here makes `DrawDialog` skip everything, including the
     * profile conversion.
     */
    private val dialogType: Type? by lazy {
        requireArguments().getSerializable("ARG_TYPE") as? Type
    }

    /**
     * Each constant selects one DialogVO branch in `DrawDialog` and is passed through the
     * arguments bundle as a Serializable value.
     */
    enum class Type {
        PHOTO,
        MESSAGE,
        VIP;
    }

}
