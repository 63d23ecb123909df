/*
 * Shows a Compose dialog with two ways to add a photo. Its title depends on the dialog type passed
 * in the fragment arguments. newInstance stores the type in the arguments bundle. DrawDialog reads
 * it lazily, builds a DialogVO with the button texts and click handlers, fills in the title for
 * the type, and hands the result to AddDialog for layout. Each button handler calls
 * TransitionManager and then dismisses the dialog, while the close icon only dismisses. If the
 * argument is missing or is not a Type, nothing is drawn.
 */
package ru.dalmenix.search2.presentation.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf

import res.R

import app.links.ServiceDelegate
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.presentation.ui.components.ButtonStyle
import ru.dalmenix.search2.presentation.ui.components.DialogsM3
import ru.dalmenix.search2.presentation.ui.components.ImageButton
import ru.dalmenix.search2.presentation.ui.components.PrimaryButtonM3
import ru.dalmenix.search2.presentation.ui.components.SecondaryButtonM3
import ru.dalmenix.search.services.TransitionManager

class AddPhotoDialog : ComposeTransparentDialogFragmentBridge() {

    /**
     * The type only selects the title text; both buttons behave the same for every type.
     */
    enum class Type {
        PHOTO, ALBUM, VOTE
    }

    /**
     * Resolved through ServiceDelegate by class and used only inside the button click handlers.
     */
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Read once on first access. requireArguments throws if no arguments were set, so instances
     * should come from newInstance. The safe cast gives null for a stored value that is not a
     * Type, which leaves the dialog empty.
     */
    private val dialogType: Type? by lazy { requireArguments().getSerializable(ARG_TYPE) as? Type }

    @Composable
    override fun DrawDialog() {
        AppTheme {
            // Copied to a local because a delegated property cannot be smart cast to non-null.
            val type = dialogType
            if (type != null) {
                // The title is left unset here and supplied by the copy below. AddDialog applies
                // !! to the title, the secondary text, both click handlers and onDismiss, so all
                // of them must be set before it is called.
                val data = DialogVO(
                    onDismiss = ::dismiss,
                    buttonPositiveText = stringResource(R.string.add_photo_dialog_button_primary),
                    buttonPositiveClick = {
                        transitionManager.addAlbumPhoto(requireActivity(), 0L)
                        dismiss()
                    },
                    buttonNegativeText = stringResource(R.string.add_photo_dialog_button_secondary),
                    buttonNegativeClick = {
                        transitionManager.addFullPhoto(requireActivity(), false)
                        dismiss()
                    },
                )
                // copy keeps every field of data and replaces only textTitle.
                AddDialog(
                    data.copy(
                        textTitle = when (type) {
                            Type.VOTE -> {
                                stringResource(R.string.add_photo_dialog_title_vote)
                            }
                            Type.PHOTO -> {
                                stringResource(R.string.add_photo_dialog_title_photo)
                            }
                            Type.ALBUM -> {
                                stringResource(R.string.add_photo_dialog_title_album)
                            }
                        },
                    )
                )
            }
        }
    }

    companion object {
        /**
         * An enum is Serializable, so bundleOf stores the type as a Serializable that dialogType
         * reads back with getSerializable.
         */
        fun newInstance(dialogType: Type) = AddPhotoDialog().apply {
            arguments = bundleOf(ARG_TYPE to dialogType)
        }

        /**
         * The single key shared by newInstance and dialogType.
         */
        private const val ARG_TYPE = "ARG_TYPE"
    }

    /**
     * Lays out an image, the title and two buttons in a centred column, with a close button
     * overlaid on the top-right corner of the same Box.
     */
    @Composable
    private fun AddDialog(
        data: DialogVO,
    ) {
        DialogsM3(RoundedCornerShape(28.dp)) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Box stacks its children, so the close button declared after this column is drawn
                // on top of it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 28.dp, bottom = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_transition_add_dialog),
                        contentDescription = null,
                        modifier = Modifier.size(186.dp),
                    )
                    Text(
                        text = data.textTitle!!.toString(),
                        modifier = Modifier.padding(top = 14.dp, bottom = 22.dp),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        ),
                    )
                    PrimaryButtonM3(
                        Modifier.width(248.dp),
                        data.buttonPositiveText,
                        ButtonSize.L,
                        ButtonStyle.BRAND,
                        onClick = data.buttonPositiveClick!!,
                    )
                    Spacer(Modifier.height(8.dp))
                    SecondaryButtonM3(
                        Modifier.width(248.dp),
                        data.buttonNegativeText!!,
                        ButtonSize.L,
                        ButtonStyle.BRAND,
                        onClick = data.buttonNegativeClick!!,
                    )
                }
                // The colour follows the system dark-mode setting, and both values apply to
                // everything inside the block, here the close button.
                CompositionLocalProvider(
                    LocalContentColor provides colorResource(
                        if (isSystemInDarkTheme()) R.color.dialog_close_icon_dark else R.color.dialog_close_icon_light
                    ),
                    LocalContentAlpha provides 0.3f,
                ) {
                    ImageButton(
                        R.drawable.ic_navbutton_close,
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset((-6).dp, 6.dp),
                        onClick = data.onDismiss!!,
                    )
                }
            }
        }
    }

}
