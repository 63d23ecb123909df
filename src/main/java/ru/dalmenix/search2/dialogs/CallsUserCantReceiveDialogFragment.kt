/*
 * Shows a dialog saying the call cannot be received by the other user, with an illustration, a
 * centred message, an OK button and a close icon in the corner. DrawDialog reads the current
 * orientation and picks a layout: landscape places the icon beside a scrollable body, while
 * portrait stacks icon and body in one scrollable column. Both DrawIcon and DrawBody are shared by
 * the two layouts, and both buttons end in dismiss.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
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

/**
 * The dialog content comes only from the overridden DrawDialog. The class holds no fields or
 * arguments.
 */
class CallsUserCantReceiveDialogFragment : ComposeDialogFragmentBridge() {

    @Preview(device = "id:pixel_4")
    @Composable
    private fun PortraitPreview() {
        DrawDialog()
    }

    /**
     * A 720 by 360 dp landscape size, so this preview renders the Row branch of DrawDialog.
     */
    @Preview(widthDp = 720, heightDp = 360, device = "id:automotive_1024p_landscape")
    @Composable
    private fun AlbumPreview() {
        DrawDialog()
    }

    @Composable
    private fun DrawIcon(isWide: Boolean) {
        // When isMint is true, the image takes a fixed 240 dp width beside the text in landscape
        // and the full width in portrait. FillWidth then scales its height to keep the aspect
        // ratio. Otherwise, a different drawable is drawn at its intrinsic size and isWide is
        // ignored.
        if (ProductUtils.isMint) {
            Image(
                painter = painterResource(R.drawable.pic_dialog_secure),
                contentDescription = null,
                modifier = if (isWide) Modifier.width(240.dp) else Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_calls_available),
                contentDescription = null,
            )
        }
    }

    @Composable
    private fun DrawBody() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.calls_user_cant_receive_call_error),
                color = colorResource(id = R.color.tabor_base_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(22.dp))

            // Passing a reference to dismiss makes OK close the dialog exactly as the corner close
            // icon does.
            PrimaryButton(
                text = stringResource(android.R.string.ok),
                style = ButtonStyle.BRAND,
                onClick = ::dismiss,
            )
        }
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            // The Box lets the close button overlay the content. The button aligns itself to
            // TopEnd while the layout below starts at TopStart.
            Box(contentAlignment = Alignment.TopStart) {
                // Because the configuration is read during composition, an orientation change
                // recomposes the dialog and switches between the two layouts.
                val configuration = LocalConfiguration.current
                WordIconButton(
                    painterResource(id = R.drawable.ic_close_primary),
                    stringResource(R.string.base_close),
                    LocalContentColor.current,
                    ::dismiss,
                    Modifier.align(Alignment.TopEnd),
                )

                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Row(
                        modifier = Modifier.padding(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        DrawIcon(isWide = true)

                        Spacer(Modifier.size(14.dp))

                        // Only the body scrolls in landscape and the icon stays in place. On a
                        // short screen, such as the 360 dp preview height, the text and button may
                        // need scrolling.
                        Box(
                            modifier = Modifier.verticalScroll(rememberScrollState())
                        ) {
                            DrawBody()
                        }
                    }
                } else {
                    // In portrait, the whole column scrolls, including the icon, inside 44 dp
                    // padding on every side.
                    Column(
                        modifier = Modifier
                            .padding(44.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        DrawIcon(isWide = false)

                        Spacer(Modifier.size(14.dp))

                        DrawBody()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * This factory takes no arguments because the dialog needs no parameters.
         */
        fun create() = CallsUserCantReceiveDialogFragment()
    }
}
