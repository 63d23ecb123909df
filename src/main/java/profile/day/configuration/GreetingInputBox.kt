/*
 * Edits a short greeting of up to 40 characters in a card, with a live character counter under the
 * field. The input and the counter share one text state. One effect copies new inputText values
 * into that state, and a second streams its text back to onChange without reporting the starting
 * text.
 */
package profile.day.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.velsavik.ui.VelsaVikCard
import app.ui.textfield.TextInput2
import app.theme.AppThemes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import mint.dating.R

@Composable
internal fun GreetingInputBox(
    inputText: String,
    onChange: (String) -> Unit
) {
    // Created once from the first inputText; after that, the field holds the text while the user
    // types.
    val state = rememberTextFieldState(inputText)
    // Remembered so the same requester stays attached across recompositions.
    val scrollController = remember {
        BringIntoViewRequester()
    }
    // Lets the collecting effect, which starts once per state, always call the newest onChange.
    val onChangeState = rememberUpdatedState(onChange)
    // Writes only when the incoming text differs, so a caller echoing back what was typed does not
    // move the cursor; a differing value that is written is then also seen by the flow below and
    // passed to onChange.
    LaunchedEffect(inputText) {
        if (state.text.toString() != inputText) {
            state.setTextAndPlaceCursorAtEnd(inputText)
        }
    }
    // Reports edits of the field, skipping the initial text
    LaunchedEffect(state) {
        // The first emission is the text already present, which drop(1) removes, and
        // distinctUntilChanged filters repeats; typing H and then i sends H and then Hi.
        snapshotFlow { state.text.toString() }
            .drop(1)
            .distinctUntilChanged()
            .collectLatest { onChangeState.value(it) }
    }
    VelsaVikCard(
        padding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 8.dp,
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The requester goes both on the modifier and into TextInput2, and the field grows to
            // at most three lines high.
            TextInput2(
                state = state,
                modifier = Modifier.fillMaxWidth()
                    .bringIntoViewRequester(scrollController),
                lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 3),
                label = stringResource(R.string.profile_day_configuration_input_text_title),
                placeholder = stringResource(R.string.profile_day_configuration_input_text_title),
                bringIntoViewRequester = scrollController,
                maxLength = 40,
            )
            // Counts the current text against the same 40 as maxLength, so the two must change
            // together; 8 characters show as 8/40.
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        top = 4.dp,
                        end = 10.dp
                    ),
                text = "${state.text.length}/40",
                color = AppThemes.shapeSmall.current.textSecondary,
                textAlign = TextAlign.End,
                style = AppThemes.shapeMedium.current.caption
            )
        }
    }
}
