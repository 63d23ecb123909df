/*
 * Draws the search-by-id screen purely from the given state and forwards every user intent to the
 * caller's lambdas. The screen has a top bar, a numeric input with an error line, and a full-width
 * search button at the bottom. The error arrives as a string resource id and is resolved here.
 * Loading disables the field and puts the button into its loading look. Both ways of searching
 * clear focus before the search callback runs, so the keyboard closes. Only the keyboard's search
 * action checks connectivity on its own; the button relies on its enabled flag for that.
 */
package searchbyid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import input.AppTextField

import mint.dating.R

import search.SearchByIdState

import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import ru.dalmenix.search2.core_ui.layout.TopBar

import app.location.ui.StyledButton
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant

@Composable
fun SearchByIdScreen(
    state: SearchByIdState,
    onBackClick: () -> Unit,
    onTextChanged: (String) -> Unit,
    onInputFocused: () -> Unit,
    onSearchClick: () -> Unit,
) {
    // This is taken once per composition and shared by the field, the spacer and the button, so
    // any of them can close the keyboard.
    val focusManager = LocalFocusManager.current
    val isFetching = state.isLoading
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape),
    ) {
        TopBar(
            title = stringResource(R.string.search_by_id_title),
            onClose = onBackClick,
        )

        // Its weight(1f) makes this column take all height left above the button box, which keeps
        // the button pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        ) {
            SearchField(
                text = state.text,
                error = state.error?.let { stringResource(it) },
                enabled = !isFetching,
                onTextChanged = onTextChanged,
                onInputFocused = onInputFocused,
                onSearchClick = {
                    if (state.isConnected) {
                        focusManager.clearFocus()
                        onSearchClick()
                    }
                },
            )

            // Tapping the empty area below the field hides the keyboard
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { focusManager.clearFocus() },
                    ),
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.background, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            StyledButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.fragment_search_by_id_button),
                size = ButtonSize.XL,
                variant = ButtonVariant.BRAND,
                enabled = (state.isConnected && !isFetching && !state.text.isBlank()) || isFetching,
                loading = state.isLoading,
                onClick = {
                    focusManager.clearFocus()
                    onSearchClick()
                },
            )
        }
    }
}

/**
 * A labelled numeric text field whose focus, error and search-key events are passed up to the
 * caller.
 */
@Composable
private fun SearchField(
    text: String,
    error: String?,
    enabled: Boolean,
    onTextChanged: (String) -> Unit,
    onInputFocused: () -> Unit,
    onSearchClick: () -> Unit,
) {
    val hasError = error != null
    // The field gets this source, and the focus state read from it drives the effect below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Because the key is isFocused, the effect restarts on every focus change. The callback fires
    // only on gaining focus, which lets the caller clear an error when the user returns to the
    // field.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onInputFocused()
        }
    }

    Column {
        Text(
                text = stringResource(R.string.fragment_search_by_id_view),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.label,
        )

        Spacer(modifier = Modifier.height(8.dp))

        AppTextField(
                  value = text,
                  modifier = Modifier
                  .fillMaxWidth(),
                  enabled = enabled,
                  placeholder = stringResource(R.string.fragment_search_by_id_hint),
                  iconBack = if (hasError) painterResource(R.drawable.ic_image_error) else null,
                  errorColor = LocalAppColors.current.error,
                  isError = hasError,
                  interactionSource = interactionSource,
                  keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
                  keyboardActions = KeyboardActions(onSearch = { onSearchClick() }),
                  onValueChange = onTextChanged,
        )

        // The 4dp spacer and the caption appear only together, so without an error the field sits
        // directly above the flexible spacer.
        if (hasError) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                    modifier = Modifier
                    .padding(horizontal = 12.dp),
                    text = error ?: "",
                    color = LocalAppColors.current.error,
                    style = LocalAppTypography.current.caption,
            )
        }

    }
}
