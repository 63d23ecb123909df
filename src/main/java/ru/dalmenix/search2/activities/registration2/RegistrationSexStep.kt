/*
 * Builds the registration step where the user picks a gender from two image cards placed side by
 * side. The composable keeps no state of its own: the caller passes the current gender and a hint
 * flag and receives each choice through onSelect, so a card only looks selected once the caller
 * passes the new value back. An extra hint animates in only while no gender is chosen and the
 * caller asks for it. A fixed note about gender follows below it in every state, and a preview
 * renders the step inside RegistrationFrame.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.selects.CheckboxLabel
import ru.dalmenix.structures.enums.Gender

/**
 * Tapping a card that is already selected still calls onSelect with the same value, so the caller
 * should treat a repeated value as harmless.
 */
@Composable
internal fun RegistrationSexStep(
    gender: Gender,
    isHintVisible: Boolean,
    onSelect: (Gender) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        SubTitleText(text = stringResource(R.string.fragment_registration_2_select_gender))

        Spacer(modifier = Modifier.height(30.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each card takes weight 1f, so the two split the row width evenly, and the end and
            // start paddings of 8dp leave a 16dp gap between them.
            GenderCheckbox(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                imageRes = R.drawable.select_gender_male,
                text = stringResource(R.string.male),
                isSelected = gender == Gender.Male,
                onClick = { onSelect(Gender.Male) },
            )
            GenderCheckbox(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                imageRes = R.drawable.select_gender_female,
                text = stringResource(R.string.female),
                isSelected = gender == Gender.Female,
                onClick = { onSelect(Gender.Female) },
            )
        }

        // Both conditions must hold: with Unknown and true the hint shows, but once Male or Female
        // is passed in it collapses with an animation even if isHintVisible stays true.
        AnimatedVisibility(
            visible = gender == Gender.Unknown && isHintVisible,
        ) {
            Column {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    modifier = Modifier.alpha(0.85f),
                    text = stringResource(R.string.fragment_registration_2_be_more_accurate_hint),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                )
                Text(
                    modifier = Modifier.alpha(0.64f),
                    text = stringResource(R.string.fragment_registration_2_need_this_for_others),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                )
            }
        }

        // This note sits outside AnimatedVisibility, so it stays visible whether or not a gender
        // has been chosen.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.alpha(0.75f),
            text = stringResource(R.string.fragment_registration_2_cant_change_gender_hint),
            fontSize = 16.sp,
        )
    }
}

/**
 * Only modifier has a default, so callers pass the other arguments by name after it, as
 * RegistrationSexStep does.
 */
@Composable
private fun GenderCheckbox(
    modifier: Modifier = Modifier,
    imageRes: Int,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)

    // The clip comes before clickable so the touch feedback stays inside the rounded shape. The
    // caller's modifier, which carries the weight and padding, is applied before the fixed 156 by
    // 190 size.
    Surface(
        modifier = modifier
            .size(width = 156.dp, height = 190.dp)
            .clip(shape = shape)
            .clickable {
                onClick()
            }
            .border(
                width = 1.dp,
                color = colorResource(
                    id = when {
                        // The unselected border uses the same colour resource as the card
                        // background below, so only a selected card shows a visible
                        // primary-coloured outline.
                        isSelected -> R.color.base_color_primary
                        else -> R.color.tabor_registration_card_background
                    }
                ),
                shape = shape,
            ),
        shape = shape,
        color = colorResource(id = R.color.tabor_registration_card_background),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The description is null because the label next to the image already carries the
                // text.
                Image(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                )

                // The new checked state is ignored: the card itself decides what a click means
                CheckboxLabel(
                    modifier = Modifier.offset(x = (-8).dp),
                    text = text,
                    textStyle = MaterialTheme.typography.body2.copy(fontSize = 20.sp),
                    checked = isSelected,
                    clickableLabel = true,
                    onClick = { onClick() },
                )
            }
        }
    }
}

/**
 * Passing Unknown together with a true hint flag makes the preview show the hint block as well.
 */
@Preview(showSystemUi = false, showBackground = true, device = "id:pixel_8a")
@Composable
private fun PreviewRegistrationSexStep() {
    RegistrationFrame(
        step = RegistrationViewModel.Step.Sex,
        content = {
            RegistrationSexStep(
                gender = Gender.Unknown,
                isHintVisible = true,
                onSelect = {},
            )
        },
    )
}
