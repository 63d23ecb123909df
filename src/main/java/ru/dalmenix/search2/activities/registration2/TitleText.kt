/*
 * Draws a smaller medium-weight heading in the secondary text colour.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R

/**
 * The 0.75 alpha fades the whole text on top of its colour, so it reads fainter than SubTitleText;
 * line height stays at the default.
 */
@Composable
fun TitleText(text: String) = Text(
    text = text,
    modifier = Modifier.alpha(0.75f),
    color = colorResource(R.color.tabor_base_secondary_text_color),
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium
)
