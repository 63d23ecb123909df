/*
 * Builds the birth-date change screen as a Compose layout: a title, a warning, the date form, an
 * error line, an accept checkbox and a confirm button, with a loading overlay on top. Every value
 * shown comes from the immutable uiState, and every user action is passed out through one of the
 * callback lambdas, so the class itself holds no state. The date form reports day, month and year
 * edits, the checkbox reports acceptance, and the button reports the final confirm.
 */
package ru.dalmenix.search2.activities.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.components.selects.CheckboxLabel

/**
 * Takes the state and callbacks once at construction and renders them each time invoke is
 * composed, so a new uiState needs a new instance.
 */
@Suppress("FunctionName")
private class ContentColumn(
    private val uiState: SettingsBirthDateViewModel.UiState,
    private val fragment: SettingsBirthDateFragment,
    private val onDayChanged: (String) -> Unit,
    private val onMonthChanged: (Int) -> Unit,
    private val onYearChanged: (String) -> Unit,
    private val onChangeClicked: () -> Unit,
    private val onAcceptClicked: (Boolean) -> Unit
) {
    /**
     * The invoke operator lets a caller compose the screen as ContentColumn(...)(), and the outer
     * Box lets the loading overlay share the column's bounds.
     */
    @Composable
    operator fun invoke() = Box(modifier = Modifier) {
        // animateContentSize makes the column's height change smoothly, for example when the error
        // text appears or disappears.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.settings_change_birth_date_title),
                fontSize = 18.sp,
                color = colorResource(id = R.color.tabor_base_text_color),
                style = LocalTextStyle.current.copy(textAlign = TextAlign.Center)
            )
            // WarningBox and DateForm are called with fragment as receiver, so they resolve
            // against the fragment's scope.
            with(fragment) {
                WarningBox()
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.settings_change_birth_date_headline),
                    color = colorResource(id = R.color.tabor_base_hint_text_color)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Day and year edits come back as raw strings and the month as an Int, so parsing
                // and validation happen in whoever handles these callbacks.
                DateForm(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    dateUiState = uiState.date,
                    onDayChanged = onDayChanged,
                    onMonthChanged = onMonthChanged,
                    onYearChanged = onYearChanged
                )
                // The error row is shown only while uiState.birthDateError is non-null and fades
                // in and out instead of jumping.
                AnimatedVisibility(
                    visible = uiState.birthDateError != null
                ) {
                    // The fallback to an empty string gives the text a non-null value during the
                    // exit animation, when the error may already be null.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = uiState.birthDateError ?: "",
                        color = MaterialTheme.colors.error,
                        fontSize = 12.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Content color is overridden only for the checkbox, so the other texts keep their own
            // explicit colors.
            CompositionLocalProvider(
                LocalContentColor provides colorResource(id = R.color.tabor_base_text_color)
            ) {
                CheckboxLabel(
                    checked = uiState.accept,
                    onClick = onAcceptClicked,
                    label = stringResource(R.string.change_birthdate_claim_accept)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Enablement is read straight from uiState.buttonEnabled, so ticking the checkbox only
            // reports through onAcceptClicked and the screen's state decides whether the button
            // unlocks.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                label = stringResource(R.string.base_accept),
                size = ButtonSize.L,
                style = ButtonStyle.PRIMARY,
                enabled = uiState.buttonEnabled,
                onClick = onChangeClicked
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // LoadingBox is the Box's last child, so it draws above the column and covers the form
        // while loading is true.
        if (uiState.loading) {
            LoadingBox()
        }
    }
}
