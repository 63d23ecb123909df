/*
 * Shows a dialog with a corner close button, an icon, a centred title and message, and an OK
 * button. DrawDialog picks the layout from the current screen orientation, and both layouts reuse
 * DrawIcon and DrawBody. The close button and the OK button both call the fragment's dismiss, so
 * the dialog returns no result and has no other action. Which picture DrawIcon shows depends on
 * ProductUtils.isMint().
 */
package ru.dalmenix.search2.dialogs

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose2.WordIconButton
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.theme.MainTheme

class CallsUserHasFriendshipRequestDialogFragment : ComposeDialogFragmentBridge() {
    companion object {
        /**
         * The factory takes no arguments, so every instance renders the same fixed content.
         */
        fun create() = CallsUserHasFriendshipRequestDialogFragment()
    }

    /**
     * Everything sits inside MainTheme, so LocalContentColor.current for the close icon is read
     * under that theme.
     */
    @Composable
    override fun DrawDialog() {
        MainTheme {
            // The Box holds the close button at the top end and the orientation-dependent layout
            // in the same area.
            Box {
                // Крестик
                WordIconButton(
                    rememberVectorPainter(Icons.Default.Close),
                    stringResource(R.string.base_close),
                    LocalContentColor.current,
                    this@CallsUserHasFriendshipRequestDialogFragment::dismiss,
                    Modifier.align(Alignment.TopEnd),
                )

                // The orientation comes from LocalConfiguration, so the layout is chosen again
                // when the configuration changes, for example on rotation.
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the icon stays fixed and vertically centred beside the text.
                    // Only the text block scrolls, because the screen is short.
                    Row(
                        modifier = Modifier.padding(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Иконка
                        DrawIcon(landscape = true)

                        // space between icon and text
                        Spacer(Modifier.size(14.dp))

                        // Text and action
                        Box(
                            modifier = Modifier.verticalScroll(rememberScrollState())
                        ) {
                            DrawBody()
                        }
                    }
                } else {
                    // In portrait the whole column scrolls, icon included. Padding comes before
                    // verticalScroll, so the 44dp margin stays outside the scrolling area.
                    Column(
                        modifier = Modifier
                            .padding(44.dp)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Иконка
                        DrawIcon(landscape = false)

                        // space between icon and text
                        Spacer(Modifier.size(14.dp))

                        DrawBody()
                    }
                }

            }
        }
    }

    @Composable
    @Preview(device = "id:pixel_4")
    private fun PortraitPreview() {
        DrawDialog()
    }

    /**
     * The preview is 720 by 360 dp, wider than it is tall, so it shows the landscape Row branch.
     * The Pixel 4 preview shows the portrait Column.
     */
    @Composable
    @Preview(device = "id:automotive_1024p_landscape", heightDp = 360, widthDp = 720)
    private fun AlbumPreview() {
        DrawDialog()
    }

    @Composable
    private fun DrawIcon(landscape: Boolean) {
        // The sent-style picture scales to width with ContentScale.FillWidth, and its height
        // follows the aspect ratio. It is capped at 240dp wide in landscape so text fits beside
        // it, and fills the width in portrait.
        if (ProductUtils.isMint()) {
            Image(
                painter = painterResource(R.drawable.pic_dialog_sent),
                contentDescription = null,
                modifier = when {
                    landscape -> Modifier.width(240.dp)
                    else -> Modifier.fillMaxWidth()
                },
                contentScale = ContentScale.FillWidth
            )
        } else {
            // This picture keeps its own size, so the landscape flag has no effect in this branch.
            Image(
                painter = painterResource(R.drawable.ic_calls_available),
                contentDescription = null,
            )
        }
    }

    @Composable
    private fun DrawBody() {
        // Both layouts share this column. Its children are centred so the text lines up with the
        // centred icon in portrait.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.calls_user_has_friendship_request_call_error_title),
                color = colorResource(R.color.tabor_base_primary_text_color),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )

            // space between header and body
            Spacer(Modifier.height(14.dp))

            Text(
                text = stringResource(R.string.calls_user_has_friendship_request_call_error),
                color = colorResource(R.color.tabor_base_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // Space between body and button
            Spacer(Modifier.height(22.dp))

            // OK dismisses the dialog just like the close cross, so both ways out behave the same.
            PrimaryButton(
                text = stringResource(android.R.string.ok),
                style = ButtonStyle.BRAND,
                onClick = this@CallsUserHasFriendshipRequestDialogFragment::dismiss
            )
        }
    }
}
