/*
 * Renders the birth-date step of registration: three numeric fields for day, month and year, an
 * error line, and a line about the age. The composable keeps no date state of its own. Each
 * keystroke leaves through onDayChange, onMonthChange or onYearChange and comes back in as the
 * day, month and year parameters, while age, ageError and showErrors come from the caller. The day
 * and month fields move focus forward once their input can take no more useful digits, so a full
 * date can be typed without tapping. The year field's Done action calls onDone.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.dalmenix.search.R
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.toIntOrZero

@Composable
internal fun RegistrationBirthStep(name: String, age: Int, day: String, month: String, year: String, ageError: RegistrationViewModel.AgeError?, showErrors: Boolean, onDayChange: (String) -> Unit, onMonthChange: (String) -> Unit, onYearChange: (String) -> Unit, onDone: () -> Unit) {
    // Remembered so the same FocusRequester survives recomposition and stays attached to the day
    // field.
    val requester = remember { FocusRequester() }
    // Focus the day field once after a short delay if nothing has been entered yet
    LaunchedEffect(Unit) {
        // With Unit as the key the effect starts only once, so day is the value from the first
        // composition, and a day already filled in skips the auto-focus.
        if (day.isEmpty()) {
            delay(1000)
            requester.requestFocus()
        }
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SubTitleText(text = stringResource(R.string.fragment_registration_2_age_title, name))
        Spacer(modifier = Modifier.height(30.dp))
        val manager = LocalFocusManager.current
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Day field auto-advance: two characters finish it, and a single digit above 3 (for
            // example "4") cannot begin a day up to 31, so focus moves on at once, while "3" waits
            // for a second digit.
            RegistrationTextField(
                value = day, onValueChange = {
                    onDayChange(it)
                    if (it.length >= 2) {
                        manager.moveFocus(FocusDirection.Next)
                    } else if ((it.toIntOrNull() ?: 0) > 3) {
                        manager.moveFocus(FocusDirection.Next)
                    }
                },
                label = stringResource(id = R.string.fragment_registration_2_birth_dd),
                error = showErrors && ageError != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { manager.moveFocus(FocusDirection.Next) }),
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(requester),
                validator = {
                    when {
                        // Returns false for more than two characters, for two-digit values above
                        // 31 such as "32", and for "00"; a lone "0" passes so "05" can be typed.
                        it.length > 2 -> false
                        it.length == 2 && it.toIntOrZero() > 31 -> false
                        it == "00" -> false
                        else -> true
                    }
                }
            )
            // Same pattern as the day field with a lower threshold: a single "2" or more cannot
            // grow into a month up to 12 and advances, while "1" waits for 10 to 12.
            RegistrationTextField(
                value = month, onValueChange = {
                    onMonthChange(it)
                    if (it.length >= 2) {
                        manager.moveFocus(FocusDirection.Next)
                    } else if ((it.toIntOrNull() ?: 0) > 1) {
                        manager.moveFocus(FocusDirection.Next)
                    }
                },
                label = stringResource(id = R.string.fragment_registration_2_birth_month),
                error = showErrors && ageError != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { manager.moveFocus(FocusDirection.Next) }),
                modifier = Modifier.weight(1f),
                validator = {
                    when {
                        it.length > 2 -> false
                        // Returns false for two-digit values above 12 and for "00".
                        it.length == 2 && it.toIntOrZero() > 12 -> false
                        it == "00" -> false
                        else -> true
                    }
                }
            )
            // No auto-advance here. The validator only caps length at four, and whether the
            // resulting age is acceptable is reported back through ageError.
            RegistrationTextField(
                value = year,
                onValueChange = onYearChange,
                label = stringResource(id = R.string.fragment_registration_2_birth_year),
                error = showErrors && ageError != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                modifier = Modifier.weight(1.5f),
                validator = {
                    it.length <= 4
                }
            )
        }
        // All three fields share this same condition for their error flag, so one date error
        // highlights the whole row.
        AnimatedVisibility(showErrors && ageError != null) {
            ErrorText(
                Modifier.padding(start = 12.dp), when (ageError) {
                    RegistrationViewModel.AgeError.Empty -> stringResource(id = R.string.fragment_registration_2_date_empty)
                    RegistrationViewModel.AgeError.Old -> stringResource(
                        id = R.string.fragment_registration_2_date_error_old, AgeGroup.getMax()
                    )

                    RegistrationViewModel.AgeError.Young -> stringResource(
                        id = R.string.fragment_registration_2_date_error_young, AgeGroup.getMin()
                    )

                    null -> ""
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // An age of 0 shows the hint instead of an age, and Crossfade animates the switch once an
        // age is supplied.
        Crossfade(age == 0) {
            if (it) {
                Text(text = stringResource(id = R.string.fragment_registration_2_cant_change_age_hint))
            } else {
                Text(
                    text = stringResource(
                        R.string.fragment_registration_2_age, age
                    )
                )
            }
        }
    }
}

/**
 * Renders RegistrationFrame at the Birth step with an empty content lambda, so none of this step's
 * fields appear in the preview.
 */
@Preview(device = "id:pixel_8a", showBackground = true, showSystemUi = false)
@Composable
private fun PreviewRegistrationBirthStep() {
    RegistrationFrame(
        step = RegistrationViewModel.Step.Birth) {

    }
}
