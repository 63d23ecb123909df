/*
 * Lays out one registration step as a scrolling column with three parts: an animated header
 * holding the step counter and help link, the field content selected by uiState, and a next
 * button. The header and the button report their pixel heights through onSizeChanged into
 * remembered state. Those heights set the minimum height of the content area. As a result, the
 * button rests at the bottom of the viewport when the form is short and scrolls with it when the
 * form is long. The caller supplies the field content, the click handlers, and the scroll and
 * bring-into-view handles.
 */
package app.registration.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.ui.buttons.ButtonStyle
import app.location.ui.StyledButton
import app.ui.theme.LocalAppTheme
import mint.dating.R
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel

class RegistrationFormContent2(
    private val scrollState: ScrollState,
    private val uiState: RegistrationViewModel.FieldName,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val brandStyle: Boolean,
    private val enabled: Boolean,
    private val onNextClick: () -> Unit,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val stepIndex: Int,
    private val stepCount: Int,
    private val onHelpClick: () -> Unit,
    private val bottomContent: @Composable (RegistrationViewModel.FieldName) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Maximum height of the enclosing box; with heightIn below, the column is never shorter
        // than the visible area but can grow past it and scroll.
        val maxHeight = scope.maxHeight
        val topPadding = 16.dp

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both heights are measured in pixels after layout and start at 0. The first pass
            // therefore gives the content the whole height, and a later recomposition shrinks it
            // once the real sizes arrive.
            val headerHeight = remember { mutableIntStateOf(0) }
            val buttonHeight = remember { mutableIntStateOf(0) }
            val density = LocalDensity.current

            // onSizeChanged comes before padding in the chain, so the recorded header height
            // includes the 16dp top padding.
            Column(
                modifier = Modifier
                    .onSizeChanged { headerHeight.intValue = it.height }
                    .padding(top = topPadding)
            ) {
                // The header and help link animate in and out independently. While hidden they
                // take no space, which lowers headerHeight and enlarges the content area.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showHeader,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    StepHeader(stepIndex, stepCount)
                }

                androidx.compose.animation.AnimatedVisibility(
                    visible = showFooter,
                    modifier = Modifier.padding(start = 6.dp, top = 8.dp)
                ) {
                    HelpLink(onClick = { onHelpClick() })
                }
            }

            // The form takes at least the height left free by the header and the next button
            val contentMinHeight = maxHeight -
                with(density) { headerHeight.intValue.toDp() } -
                with(density) { buttonHeight.intValue.toDp() } -
                topPadding
            // Example: maxHeight 640dp, header 120dp, button 80dp and topPadding 16dp give a 424dp
            // minimum. A negative result on a short screen is clamped to 0dp. The content fades
            // over whenever uiState names another field.
            AnimatedContent(
                targetState = uiState,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = contentMinHeight.coerceAtLeast(0.dp))
                    .padding(top = 26.dp)
                    .padding(horizontal = topPadding),
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { fieldName ->
                bottomContent(fieldName)
            }

            // next button
            val buttonModifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequester)
                .onSizeChanged { buttonHeight.intValue = it.height }
                .padding(horizontal = topPadding)
                .padding(top = topPadding)
            val text = stringResource(R.string.change_phone_step_1_next)
            // brandStyle only chooses the button style; the colours come from the theme either
            // way.
            val style = if (brandStyle) ButtonStyle.BRAND else ButtonStyle.CUSTOM
            val baseColors = LocalAppTheme.current.button
            // The theme's alternate background and content colours replace the primary ones for
            // this button.
            val buttonColors = baseColors.copy(
                background = baseColors.altBackground,
                content = baseColors.altContent
            )
            // The measured button height includes the horizontal and top padding, because
            // onSizeChanged precedes them in buttonModifier. bringIntoViewRequester lets the
            // caller scroll the button into view.
            StyledButton(
                modifier = buttonModifier,
                text = text,
                size = ButtonSize.L,
                style = style,
                colors = buttonColors,
                enabled = enabled,
                onClick = { onNextClick() }
            )
        }
    }
}
