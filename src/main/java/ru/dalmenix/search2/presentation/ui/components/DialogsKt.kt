/*
 * Compose dialog building blocks. WinDialog turns a DialogVO into a column with an optional title
 * bar, an optional message, a caller-supplied content slot and up to three buttons. ModalDialog
 * puts that column in a platform Dialog, and DialogSurface gives it a fixed width and a background
 * that depends on the theme. The close icon, the first button and the dialog's own dismiss request
 * (back press or a tap outside) all go to data.onDismiss. TextInputDialog reuses WinDialog and
 * places a text field in the content slot.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.TaborTheme
import ru.dalmenix.search2.presentation.ui.bold

import resources.ColorResources
import resources.DimenResources
import resources.DrawableResources

/**
 * Each section appears only when its DialogVO field is non-null. The content lambda runs after the
 * message and before the buttons, so caller UI always sits between them.
 */
@Composable
fun WinDialog(
    data: DialogVO,
    shape: Shape = MaterialTheme.shapes.large,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    ModalDialog(data = data, shape = shape) {
        Column {
            if (data.title != null) {
                Surface(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    color = TaborTheme.colors.surface,
                    contentColor = TaborTheme.colors.onSurface,
                ) {
                    // In the dark theme the title's content alpha drops to 0.8; in the light theme
                    // it stays fully opaque.
                    CompositionLocalProvider(
                        LocalContentAlpha provides if (isSystemInDarkTheme()) 0.8f else 1f
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weight makes the title fill whatever width the close icon leaves
                            // free, so the icon keeps its space. A long title is cut to one
                            // ellipsized line.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = data.title,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                style = MaterialTheme.typography.body1.bold.copy(
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                ),
                            )
                            // The close icon calls onDismiss only if it is set; with a null
                            // onDismiss, a tap does nothing.
                            PicButton(
                                imageResId = DrawableResources.icClose,
                                onClick = {
                                    data.onDismiss?.invoke()
                                },
                            )
                        }
                    }
                }
            }
            if (data.message != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 14.dp, bottom = 18.dp)
                ) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // Only String and AnnotatedString messages are drawn. Any other type draws
                        // no text, but the padded row is still laid out, so it takes 14 + 18 =
                        // 32dp of height.
                        when (data.message) {
                            is String -> Text(
                                style = MaterialTheme.typography.body1,
                                text = data.message,
                            )
                            is AnnotatedString -> Text(
                                style = MaterialTheme.typography.body1,
                                text = data.message,
                            )
                            else -> {
                            }
                        }
                    }
                }
            }
            content?.invoke(this)
            // The row appears if any title is present. The second and third buttons also need
            // their actions, though. For example, a third title with a null action still yields
            // the row and its 20dp of vertical padding, but no button.
            if (data.firstButtonTitle != null || data.secondButtonTitle != null || data.thirdButtonTitle != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The first button has no action of its own. It always dismisses through
                    // onDismiss, like the close icon.
                    if (data.firstButtonTitle != null) {
                        OutlinedButton(
                            modifier = Modifier.weight(1f),
                            text = data.firstButtonTitle,
                            size = ButtonSize.XS,
                            onClick = {
                                data.onDismiss?.invoke()
                            },
                        )
                    }
                    // The spacer sits before the second button whether or not a first button
                    // exists. Every visible button has weight 1f, so the buttons share the row
                    // width equally.
                    if (data.secondButtonTitle != null && data.secondButtonAction != null) {
                        Spacer(modifier = Modifier.width(dimensionResource(DimenResources.dialogButtonSpacing)))
                        OutlinedButton(
                            modifier = Modifier.weight(1f),
                            text = data.secondButtonTitle,
                            size = ButtonSize.XS,
                            onClick = data.secondButtonAction,
                        )
                    }
                    if (data.thirdButtonTitle != null && data.thirdButtonAction != null) {
                        Spacer(modifier = Modifier.width(dimensionResource(DimenResources.dialogButtonSpacing)))
                        PrimaryButton(
                            modifier = Modifier.weight(1f),
                            text = data.thirdButtonTitle,
                            size = ButtonSize.XS,
                            style = when (data.type) {
                                // DialogType picks the third button's style. The when covers
                                // exactly the two types, PRIMARY and DANGER, which map to the
                                // same-named ButtonStyle values.
                                DialogType.PRIMARY -> ButtonStyle.PRIMARY
                                DialogType.DANGER -> ButtonStyle.DANGER
                            },
                            onClick = data.thirdButtonAction,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The width is fixed at 310dp. The 28dp rounded default applies only when this is called directly,
 * because ModalDialog always passes a shape, by default MaterialTheme.shapes.large from WinDialog.
 * In dark mode the background comes from dialogBackgroundDark, otherwise from
 * dialogBackgroundLight.
 */
@Composable
fun DialogSurface(
    shape: Shape = RoundedCornerShape(28.dp),
    content: @Composable () -> Unit
) {
    Surface(
        modifier = Modifier.width(310.dp),
        shape = shape,
        color = colorResource(
            when (isSystemInDarkTheme()) {
                true -> ColorResources.dialogBackgroundDark
                false -> ColorResources.dialogBackgroundLight
            }
        ),
        contentColor = MaterialTheme.colors.onSurface,
        content = content
    )
}

@Composable
private fun ModalDialog(
    data: DialogVO,
    shape: Shape,
    content: @Composable () -> Unit
) {
    // usePlatformDefaultWidth = false turns off the platform's default dialog width, so the 310dp
    // from DialogSurface sets the size. Dismiss requests are sent to onDismiss when it is
    // non-null.
    Dialog(
        onDismissRequest = { data.onDismiss?.invoke() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        DialogSurface(shape = shape) {
            content()
        }
    }
}

@Preview
@Composable
private fun PreviewLight() {
    DialogPreview()
}

@Preview
@Composable
private fun PreviewDark() {
    DialogPreview()
}

/**
 * The DialogVO comes from vo.toDialogVO(), so the title, message and buttons follow that
 * conversion. The text field is padded 16dp on all sides and shows vo.text with vo.hint. Each edit
 * goes to vo.onTextChanged.
 */
@Composable
fun TextInputDialog(vo: DialogComponents.DialogComponent) {
    WinDialog(
        data = vo.toDialogVO()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            TextInput(
                inputValueVO = vo.text,
                hint = vo.hint,
                onChanged = vo.onTextChanged,
            )
        }
    }
}

/**
 * Shows an empty TaborTheme with no dialog content, and both preview functions call it.
 */
@Composable
private fun DialogPreview() {
    TaborTheme {
    }
}
