/*
 * Draws the gender step of registration: a heading, two selectable cards for male and female side
 * by side, an error line and a dimmed hint that gender cannot be changed later. GenderStep keeps
 * no state of its own. The chosen gender comes from the caller, and every tap on a card or its
 * radio button is reported through onSelect, so the highlighted card changes only when the caller
 * passes a new gender. The error line appears only while the gender is still Unknown and showError
 * is set.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.dating.R
import ru.dalmenix.structures.enums.Gender

@Composable
fun GenderStep(
    gender: Gender,
    showError: Boolean,
    onSelect: (Gender) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SubTitleText(stringResource(R.string.fragment_registration_2_select_gender))
        Spacer(modifier = Modifier.height(30.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Both cards take equal weight, and each has 8 dp of inner padding, so the gap between
            // them is 16 dp.
            GenderOption(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                imageRes = R.drawable.ic_select_male_expanded,
                label = stringResource(R.string.male),
                isSelected = gender == Gender.Male,
            ) { onSelect(Gender.Male) }
            GenderOption(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                imageRes = R.drawable.ic_select_female_expanded,
                label = stringResource(R.string.female),
                isSelected = gender == Gender.Female,
            ) { onSelect(Gender.Female) }
        }
        // Shown when the user tried to continue without choosing a gender
        AnimatedVisibility(visible = gender == Gender.Unknown && showError) {
            // The error reuses the heading's string, drawn in the theme's error color.
            Text(
                text = stringResource(R.string.fragment_registration_2_select_gender),
                color = MaterialTheme.colors.error,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Drawn at 75% opacity so it reads as secondary to the heading.
        Text(
            text = stringResource(R.string.fragment_registration_2_cant_change_gender_hint),
            fontSize = 16.sp,
            modifier = Modifier.alpha(0.75f),
        )
    }
}

/**
 * One selectable card. The surface and its radio button call the same onSelect, so tapping either
 * of them picks the option.
 */
@Composable
private fun GenderOption(
    modifier: Modifier,
    @DrawableRes imageRes: Int,
    label: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    // Clipping comes before clickable, so the click ripple stays inside the 16 dp rounded shape.
    Surface(
        modifier = modifier
            .size(156.dp, 190.dp)
            .clip(shape)
            .clickable(onClick = { onSelect() })
            .border(
                width = 1.dp,
                color = if (isSelected) {
                    colorResource(R.color.base_color_primary)
                } else {
                    colorResource(R.color.tabor_registration_card_background)
                },
                shape = shape,
            ),
        shape = shape,
        color = colorResource(R.color.tabor_registration_card_background),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label doubles as the image's content description for accessibility.
            Image(
                painter = painterResource(imageRes),
                contentDescription = label,
            )
            Text(text = label)
            RadioButton(selected = isSelected, onClick = onSelect)
        }
    }
}
