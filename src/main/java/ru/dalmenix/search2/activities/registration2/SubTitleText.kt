/*
 * Draws a large bold heading in the primary text colour, with line height equal to font size so
 * wrapped lines sit tightly.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R

@Composable
fun SubTitleText(text: String) = Text(
    text = text,
    color = colorResource(R.color.tabor_base_primary_text_color),
    fontSize = 34.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 34.sp
)
