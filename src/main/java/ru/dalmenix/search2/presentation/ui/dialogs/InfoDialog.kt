/*
 * Shows an information dialog whose content depends on a Type value passed through the fragment
 * arguments. newInstance stores the type in a bundle under "ARG_TYPE". When the bridge composes
 * DrawDialog, the type is read once and turned into a copy of a base DialogVO with its own title,
 * message and image. That copy is passed to infoDialogSurface inside AppTheme. Every variant keeps
 * the same dismiss button and dismiss callbacks from the base DialogVO.
 */
package ru.dalmenix.search2.presentation.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import resources.DrawableResources
import resources.StringResources
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.components.DialogSpec
import ru.dalmenix.search2.presentation.ui.components.infoDialogSurface

open class InfoDialog : ComposeTransparentDialogFragmentBridge() {
    /**
     * Each constant selects one branch of the when expression in DrawDialog. That when is used as
     * a value, so it must cover every constant, and a new constant needs its own branch there.
     * Enum values are Serializable, which lets them be stored in the argument bundle.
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
        PROFILE_RESTORED
    }

    /**
     * The value is read once per fragment instance and then cached. requireArguments throws if the
     * fragment has no arguments, for example when it was built without newInstance. The as? cast
     * gives null when the key is missing or holds something other than a Type.
     */
    private val dialogTypeLazy: Lazy<Type?> = lazy {
        requireArguments().getSerializable("ARG_TYPE") as? Type
    }

    /**
     * The first access happens during composition, so the bundle is not read until the dialog is
     * drawn.
     */
    private val dialogType: Type? get() = dialogTypeLazy.value

    @Composable
    override fun DrawDialog() {
        AppTheme {
            // When the type is null, nothing is composed inside AppTheme.
            dialogType?.let { dialogType ->
                val dialogVO = DialogVO(
                    onDismissRequest = ::dismiss,
                    leftButtonText = getString(StringResources.dismissButton),
                    onLeftButtonClick = ::dismiss
                )

                // All fifteen constants are covered, two of them through shared branches. Every
                // branch copies dialogVO, so the dismiss button text and both dismiss callbacks
                // stay the same for every type.
                val data = when (dialogType) {
                    Type.PROMO_PROFILE -> {
                        dialogVO.copy(
                            title = getString(StringResources.promoProfileTitle),
                            message = getString(StringResources.promoProfileMessage),
                            imageResource = DrawableResources.promoProfileImage
                        )
                    }
                    // LIKES_FEMALE and LIKES_MALE use the same image but different title and
                    // message strings.
                    Type.LIKES_FEMALE -> {
                        dialogVO.copy(
                            title = getString(StringResources.likesFemaleTitle),
                            message = getString(StringResources.likesFemaleMessage),
                            imageResource = DrawableResources.likesImage
                        )
                    }
                    Type.LIKES_MALE -> {
                        dialogVO.copy(
                            title = getString(StringResources.likesMaleTitle),
                            message = getString(StringResources.likesMaleMessage),
                            imageResource = DrawableResources.likesImage
                        )
                    }
                    // SEARCH_TOP_CLOUDS and SEARCH_TOP share searchTopImage and differ only in
                    // their text.
                    Type.SEARCH_TOP_CLOUDS -> {
                        dialogVO.copy(
                            title = getString(StringResources.searchTopCloudsTitle),
                            message = getString(StringResources.searchTopCloudsMessage),
                            imageResource = DrawableResources.searchTopImage
                        )
                    }
                    Type.SEARCH_TOP -> {
                        dialogVO.copy(
                            title = getString(StringResources.searchTopTitle),
                            message = getString(StringResources.searchTopMessage),
                            imageResource = DrawableResources.searchTopImage
                        )
                    }
                    Type.INVISIBLE -> {
                        dialogVO.copy(
                            title = getString(StringResources.invisibleTitle),
                            message = getString(StringResources.invisibleMessage),
                            imageResource = DrawableResources.invisibleImage
                        )
                    }
                    Type.WRITE_ME -> {
                        dialogVO.copy(
                            title = getString(StringResources.writeMeTitle),
                            message = getString(StringResources.writeMeMessage),
                            imageResource = DrawableResources.writeMeImage
                        )
                    }
                    // Both love types share one title and image, and only the message differs.
                    // Only these two constants reach this branch, so else means LOVE_MALE. For
                    // example, LOVE_FEMALE gets loveFemaleMessage and LOVE_MALE gets
                    // loveMaleMessage.
                    Type.LOVE_MALE, Type.LOVE_FEMALE -> {
                        dialogVO.copy(
                            title = getString(StringResources.loveTitle),
                            message = getString(
                                when (dialogType) {
                                    Type.LOVE_FEMALE -> StringResources.loveFemaleMessage
                                    else -> StringResources.loveMaleMessage
                                }
                            ),
                            imageResource = DrawableResources.loveImage
                        )
                    }
                    Type.NET_SECURITY -> {
                        dialogVO.copy(
                            title = getString(StringResources.netSecurityTitle),
                            message = getString(StringResources.netSecurityMessage),
                            imageResource = DrawableResources.netSecurityImage
                        )
                    }
                    Type.CARD_NUMBER -> {
                        dialogVO.copy(
                            title = getString(StringResources.cardNumberTitle),
                            message = getString(StringResources.cardNumberMessage),
                            imageResource = DrawableResources.cardNumberImage
                        )
                    }
                    Type.CARD_TIME -> {
                        dialogVO.copy(
                            title = getString(StringResources.cardTimeTitle),
                            message = getString(StringResources.cardTimeMessage),
                            imageResource = DrawableResources.cardTimeImage
                        )
                    }
                    Type.CARD_CODE -> {
                        dialogVO.copy(
                            title = getString(StringResources.cardCodeTitle),
                            message = getString(StringResources.cardCodeMessage),
                            imageResource = DrawableResources.cardCodeImage
                        )
                    }

                    // This branch sets no title, so the title stays at whatever the base dialogVO
                    // holds. The inner else can only be PROFILE_RESTORED.
                    Type.PROFILE_DELETED,
                    Type.PROFILE_RESTORED -> {
                        dialogVO.copy(
                            message = getString(
                                when (dialogType) {
                                    Type.PROFILE_DELETED -> StringResources.profileDeletedMessage
                                    else -> StringResources.profileRestoredMessage
                                }
                            ),
                            imageResource = DrawableResources.profileStatusImage
                        )
                    }
                }

                // The chosen DialogVO is wrapped as a list-item spec for the shared info dialog
                // surface.
                infoDialogSurface(
                    specItem = DialogSpec.DListItem(
                        content = data
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Putting the type in the arguments, rather than a field, lets it be restored from the
         * bundle when the fragment is recreated.
         */
        fun newInstance(dialogType: Type): InfoDialog {
            return InfoDialog().apply {
                // This key must match the one read in dialogTypeLazy. A mismatch makes the cast
                // there return null, and the dialog then composes no content.
                arguments = bundleOf("ARG_TYPE" to dialogType)
            }
        }
    }
}
