/*
 * Lays out a section title row: an icon followed by a text label, both loaded from resource IDs
 * that the caller passes. The row spans the full width, centers both children vertically and keeps
 * 8dp between them. Text color and style come from MainTheme, and a preview renders it with sample
 * resources.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.R
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Both IDs must name existing resources, since painterResource and stringResource throw when a
 * resource is not found.
 */
@Composable
fun SectionHeader(
    @StringRes stringRes: Int,
    @DrawableRes drawableRes: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8f.dp)
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it and read only the label.
        Image(
            painterResource(drawableRes),
            null
        )
        Text(
            text = stringResource(stringRes),
            color = MainTheme.colors.textPrimary,
            style = MainTheme.typography.text16M
        )
    }
}

@Preview
@Composable
private fun SectionHeaderPreview() {
    MainTheme {
        SectionHeader(R.string.pro, R.drawable.ic_symp_delete)
    }
}
