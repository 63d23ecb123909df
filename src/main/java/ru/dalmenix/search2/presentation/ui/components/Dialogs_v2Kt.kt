/*
 * Builds Compose dialog layouts on top of the shared DialogSurface. FlatDialogSurface puts a
 * scrollable content box under a dimmed close button pinned to the top-end corner.
 * InfoDialogSurface fills that content with a vertical stack from data.dialog: optional logo,
 * title and description, then caller content, then action and cancel buttons. The description's
 * type decides the text alignment and whether links can be tapped. Both previews render the same
 * DialogsPreview inside AppTheme.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search2.presentation.ui.AppTheme

import resources.DrawableResources

@Preview(name = "Light Theme")
@Composable
private fun PreviewLight() {
    // Both preview entries delegate to the shared DialogsPreview, so only their names tell them
    // apart.
    DialogsPreview()
}

@Preview(name = "Dark Theme")
@Composable
private fun PreviewDark() {

    // Renders the same DialogsPreview as the light entry.
    DialogsPreview()
}

//region Components
@Composable
private fun FlatDialogSurface(
    data: DialogComponents,
    content: @Composable (BoxScope.() -> Unit),
) {
    // Inside a Box, later children draw on top. The close button therefore stays above the
    // content, and because it sits outside the scrolled inner Box it does not move when the
    // content scrolls.
    DialogSurface(
        content = {
            Box(modifier = Modifier
                .fillMaxWidth()) {
                //Позади
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(state = rememberScrollState())
                ) {
                    // The caller's lambda runs in the inner Box's BoxScope, so its alignment
                    // modifiers refer to the scrollable area.
                    content()
                }
                //Впереди
                CompositionLocalProvider(
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.53f else 0.2f
                ) {
                    // The close button's subtree gets a content alpha of 0.53 in dark theme and
                    // 0.2 in light theme.
                    picButton(
                        DrawableResources.closeIcon,
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(2.dp)
                    ) {
                        // When onCloseClick is null, tapping the button does nothing.
                        data.dialog.onCloseClick?.invoke()
                    }
                }
            }
        }
    )
}

//endregion

//region Basic Components
@Composable
fun InfoDialogSurface(
    data: DialogComponents.DialogSpecItem,
    content: @Composable (BoxScope.() -> Unit)? = null,
) {
    // Only an AnnotatedString description switches the title and text to start alignment. A
    // String, null or any other description keeps them centered.
    val isTextCentered = data.dialog.description !is AnnotatedString

    // Passing a DialogSpecItem where DialogComponents is expected lets the close button reach the
    // same data.dialog that feeds this layout.
    FlatDialogSurface(
        data = data,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 28.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Scoping to data.dialog lets the fields below (imageLogo, title, description and
                // the button callbacks) be read without a prefix.
                with(data.dialog) {
                    //region Vertical Group Item 1/3 - Info
                    if (imageLogo != null) {
                        // imageLogo is used as a drawable resource id. The image scales to the
                        // full width, and contentDescription is null, so accessibility services
                        // skip it.
                        Image(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
                            painter = painterResource(id = imageLogo),
                            contentScale = ContentScale.FillWidth,
                            contentDescription = null
                        )
                    }

                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
                            style = TextStyle(
                                fontWeight = FontWeight.Medium,
                                lineHeight = 22.sp,
                                fontSize = 20.sp,
                                textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Start
                            )
                        )
                    }
                    // A String becomes plain text and an AnnotatedString becomes tappable text.
                    // Any other value, including null, renders nothing, and only the spacing set
                    // by the button branches below remains.
                    when (val message = description) {
                        is String -> {
                            Text(
                                text = message,
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = MaterialTheme.colors.onBackground,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 22.sp,
                                    fontSize = 16.sp,
                                    textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Start
                                )
                            )
                        }
                        is AnnotatedString -> {
                            // The onClick receives the character offset that was tapped. Querying
                            // with start and end both equal to that offset returns the "TAG_URL"
                            // annotations covering that character, and the first one's item goes
                            // to onUrlClick. For example, with a URL annotated over offsets 10 to
                            // 20, a tap at 12 sends that URL, while a tap at 5 finds nothing and
                            // does nothing.
                            ClickableText(
                                modifier = Modifier.fillMaxWidth(),
                                text = message,
                                style = TextStyle(
                                    color = MaterialTheme.colors.onBackground,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 22.sp,
                                    fontSize = 16.sp,
                                    textAlign = if (isTextCentered) TextAlign.Center else TextAlign.Start
                                ),
                                onClick = {
                                    message.getStringAnnotations(
                                        tag = "TAG_URL",
                                        start = it,
                                        end = it
                                    ).firstOrNull()?.let { annotation ->
                                        onUrlClick?.invoke(annotation.item)
                                    }
                                }
                            )
                        }
                        else -> {}
                    }
                    //endregion

                    //region Vertical Group Item 2/3 - Custom
                    if (content != null) {
                        // The caller's content goes into a full-width Box so that its BoxScope
                        // receiver is satisfied.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            content = content
                        )
                    }
                    //endregion

                    //region Vertical Group Item 3/3 - Buttons
                    if (onActionButtonClick != null && actionButtonTitle != null) {
                        // The action button needs both a callback and a title. If either is null,
                        // neither the button nor its 24dp gap is drawn.
                        Spacer(modifier = Modifier.height(24.dp))
                        // isLoading is fixed to false here, so this dialog never shows a loading
                        // state on its action button.
                        PrimaryButton(
                            text = actionButtonTitle,
                            size = ButtonSize.L,
                            style = ButtonStyle.BRAND,
                            isLoading = false,
                            cornerSize = 44.dp,
                            onClick = onActionButtonClick
                        )
                    }

                    // A cancel link appears only when both its callback and title are set, giving
                    // an 8dp gap plus a 48dp-high link.
                    if (onCancelButtonClick != null && cancelButtonTitle != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        linkButton(
                            text = cancelButtonTitle,
                            modifier = Modifier.height(48.dp),
                            onClick = onCancelButtonClick
                        )
                    } else {
                        // Without a cancel link, a 10dp spacer still closes off the stack.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    //endregion
                }
            }
        },
    )
}
//endregion


@Composable
private fun DialogsPreview() {
    // AppTheme is given an empty body, so each preview shows only the themed frame.
    AppTheme {
    }
}
