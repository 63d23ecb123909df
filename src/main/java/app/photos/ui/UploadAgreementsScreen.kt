/*
 * Lays out the photo-upload agreements screen. A toolbar with back and camera actions sits on top,
 * a scrollable text area in the middle, and a fixed bottom block with one main select button and
 * two source icon buttons. soft chooses the text shown: either one soft paragraph, or a strict
 * paragraph followed by a titled bulleted list from a string array. Every callback is passed
 * straight to one control, and the only state kept here is the scroll position.
 */
package app.photos.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.application.ToolBarAction
import app.compose2.AppScaffold
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.IconButton
import app.location.ui.StyledButton
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.listItemStyle
import app.ui.html.rememberHtmlText
import mint.dating.R

/**
 * onClose runs from the toolbar back button and onOpenPhotoDialog from the camera action.
 * selectAndroidFiles runs from the main button, and selectOkFiles and selectVkFiles from the two
 * icon buttons.
 */
@Composable
internal fun showAgreements(
    soft: Boolean,
    selectAndroidFiles: () -> Unit,
    selectOkFiles: () -> Unit,
    selectVkFiles: () -> Unit,
    onClose: () -> Unit,
    onOpenPhotoDialog: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AppScaffold(
            title = stringResource(id = R.string.uploading_photos_agreements_activity_title),
            onBackClick = onClose,
            actions = listOf(
                ToolBarAction(drawable = R.drawable.ic_camera, func = {
                    onOpenPhotoDialog()
                }, word = R.string.photos_add_photos),
            ),
        )
        // weight(1f) gives this box all the height left after the toolbar and the bottom block are
        // measured, so the buttons stay at the bottom whatever the length of the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // The scroll sits inside the bounded box, so only the text scrolls. Padding comes
            // after verticalScroll, so it belongs to the scrolled content and moves with it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            ) {
                if (soft) {
                    Text(
                        text = rememberHtmlText(text = stringResource(id = R.string.uploading_photos_agreements_soft_text)),
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.body,
                    )
                } else {
                    // The strict paragraph sets lineHeight to 20.sp on top of the body style,
                    // while the soft paragraph keeps the style's own line height.
                    Text(
                        text = rememberHtmlText(text = stringResource(id = R.string.uploading_photos_agreements_strict_text)),
                        color = LocalAppColors.current.textPrimary,
                        lineHeight = 20.sp,
                        style = LocalAppTypography.current.body,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The list title uses an inline TextStyle, not the theme typography: 18sp,
                    // medium weight, 0.15em letter spacing and 24sp line height.
                    Text(
                        text = rememberHtmlText(
                            text = stringResource(id = R.string.uploading_photos_agreements_strict_list_title),
                        ),
                        style = TextStyle(
                            color = LocalAppColors.current.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.15.em,
                            lineHeight = 24.sp,
                        ),
                    )
                    // This 4dp plus the 6dp spacer at the top of each item gives a 10dp gap under
                    // the title and 6dp between items.
                    Spacer(modifier = Modifier.height(4.dp))
                    // One row per array element. An empty array leaves the title with no bullets
                    // under it.
                    stringArrayResource(id = R.array.uploading_photos_agreements_strict_list_items).forEach { fact ->
                        Spacer(modifier = Modifier.height(6.dp))
                        // The 6dp dot is pushed down by 7.5dp, so it spans 7.5 to 13.5dp from the
                        // row top and sits by the first text line rather than at the row's edge.
                        // Its color comes from a color resource, not from LocalAppColors.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Round list bullet
                            Box(
                                modifier = Modifier
                                    .offset(y = 7.5.dp)
                                    .size(6.dp)
                                    .background(colorResource(id = R.color.base_color_primary), CircleShape),
                            )
                            // Item text starts 16dp from the row start: the 6dp dot plus this 10dp
                            // gap.
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = rememberHtmlText(text = fact),
                                color = LocalAppColors.current.textPrimary,
                                style = listItemStyle(LocalAppTypography.current.body),
                            )
                        }
                    }
                }
            }
        }
        // This block is outside the weighted box, so it is never scrolled away.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
            // No variant is given here, unlike the icon buttons below, so the button takes
            // StyledButton's default.
            StyledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.uploading_photos_button_select_photos),
                size = ButtonSize.XL,
                onClick = selectAndroidFiles,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A centered hint sits between the main button and the icon row, with 12dp spacers on
            // each side.
            Text(
                text = stringResource(id = R.string.uploading_photos_button_hint),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Arrangement.Center centers the two icon buttons as one group with 18dp between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                IconButton(
                    icon = painterResource(id = R.drawable.ic_ok),
                    variant = ButtonVariant.BRAND,
                    word = stringResource(R.string.photos_from_ok),
                    onClick = selectOkFiles,
                )
                Spacer(modifier = Modifier.width(18.dp))
                IconButton(
                    icon = painterResource(id = R.drawable.ic_vk),
                    variant = ButtonVariant.BRAND,
                    word = stringResource(R.string.photos_from_vk),
                    onClick = selectVkFiles,
                )
            }
        }
    }
}
