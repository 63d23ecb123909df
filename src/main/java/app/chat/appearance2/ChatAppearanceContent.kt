/*
 * Draws the chat appearance screen: a header button that goes back, a live preview, then a
 * scrolling sheet with background, bubble theme and text size choices. Nothing chosen is stored
 * here. Each pick leaves through its on...Change callback and returns as the matching parameter on
 * the next composition. The outer column acts as the backdrop source for backdropState, and its
 * drawing goes through backdropLayer. The preview gets that same state through LocalBackdropState.
 */
package app.chat.appearance2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backdrop.BackdropLayer
import app.backdrop.BackdropState
import app.backdrop.LocalBackdropState
import app.backdrop.backdropSource
import app.theme.LocalAppColors
import app.theme.isCompactWidth
import app.ui.BottomSpacer
import app.ui.ChatActionButton
import kotlinx.coroutines.CoroutineScope
import mint.dating.R
import app.chat.appearance.BackgroundTheme
import app.chat.appearance.BubbleTheme
import app.chat.appearance.TextSizeTheme

@Composable
fun ChatAppearanceContent(
    bubbleTheme: BubbleTheme,
    onBubbleThemeChange: (BubbleTheme) -> Unit,
    messageTheme: BackgroundTheme,
    onMessageThemeChange: (BackgroundTheme) -> Unit,
    textSize: TextSizeTheme,
    onTextSizeChange: (TextSizeTheme) -> Unit,
    onBackClick: () -> Unit,
    isDark: Boolean,
    isPremium: Boolean,
    coroutineScope: CoroutineScope,
    source : String,
    backdropState: BackdropState,
    backdropLayer: BackdropLayer,
    hostState: SnackbarHostState,
) {
    // The configuration supplies the screen width for optionWidth. On a 360dp-wide screen,
    // optionWidth is (360 − 32 − 40) / 6 = 48dp, and that value is passed to both option rows as
    // spacing.
    val configuration = LocalConfiguration.current

    val paddingMedium = 16.dp
    val spaceSmall = 8.dp
    // Six options per row with five gaps between them
    val optionWidth = (configuration.screenWidthDp.dp - 2 * paddingMedium - 5 * spaceSmall) / 6

    // drawWithContent hands drawing to backdropLayer.record with the draw scope and backdropState,
    // so what appears on screen depends on that call.
    Column(
        Modifier
            .fillMaxSize()
            .backdropSource(backdropState)
            .drawWithContent { backdropLayer.record(this, backdropState) }
    ) {
        // The header is clipped with 16dp rounded corners at the bottom only, so it meets the
        // preview with a curved edge.
        Box(
            Modifier.clip(RoundedCornerShape(bottomEnd = paddingMedium, bottomStart = paddingMedium))
        ) {
            ChatActionButton(
                text = stringResource(R.string.chat_appearance_title),
                onClick = onBackClick,
            )
        }
        // LocalBackdropState is provided only around the preview, so composables inside it can
        // read the state this screen records.
        CompositionLocalProvider(LocalBackdropState provides backdropState) {
            ChatAppearancePreviewContainer()
        }
        // The sheet has the sheetBackground color with rounded top corners and scrolls on its own.
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            Modifier
                .fillMaxSize()
                .background(
                    LocalAppColors.current.sheetBackground,
                    RoundedCornerShape(topStart = paddingMedium, topEnd = paddingMedium)
                )
                .verticalScroll(rememberScrollState())
        ) {
            ChatText(
                text = stringResource(R.string.chat_appearance_background),
                topPadding = paddingMedium,
            )
            // isDark is passed as enabled to both the background and bubble theme options, and the
            // current selection comes from the parameters.
            OptionsRow {
                BackgroundOptionsContent(
                    enabled = isDark,
                    selected = messageTheme,
                    spacing = optionWidth,
                    onSelect = onMessageThemeChange
                )
            }
            ChatText(
                text = stringResource(R.string.chat_appearance_message_theme),
            )
            OptionsRow {
                BubbleThemeOptions(
                    enabled = isDark,
                    selected = bubbleTheme,
                    spacing = optionWidth,
                    onSelect = onBubbleThemeChange
                )
            }
            ChatText(
                text = stringResource(R.string.chat_appearance_text_size),
            )
            // The text size content is built once as a lambda so the compact and wide layouts
            // below show the same options.
            val textSizeOptions = @Composable {
                TextSizeOptionsContent(
                    textSize = textSize,
                    onSelect = onTextSizeChange,
                    isPremium = isPremium,
                    scope = coroutineScope,
                    source = source,
                    hostState = hostState
                )
            }
            // On compact width the text size options stack vertically with 20dp gaps. Otherwise
            // they sit in a row, centered vertically.
            if (isCompactWidth()) {
                Column(
                    Modifier.padding(start = paddingMedium, top = spaceSmall, end = paddingMedium),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    textSizeOptions()
                }
            } else {
                Row(
                    Modifier.padding(start = paddingMedium, top = spaceSmall, end = paddingMedium),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    textSizeOptions()
                }
            }
            // Adds 16dp of space at the end of the scrolling sheet.
            BottomSpacer(Modifier.height(paddingMedium))
        }
    }
}
