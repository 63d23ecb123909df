/*
 * Shows the selection controls in a Compose preview, once with night mode off and once with it on.
 * Both preview functions call the same demo, so the content is identical and only uiMode differs.
 * Every control gets fixed values and an empty callback, so nothing changes when it is tapped in
 * the preview.
 */
package ru.dalmenix.search2.core_ui.components.selects

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme
import app.ui.controls.Switch

/**
 * Light entry point, with uiMode set to night mode off.
 */
@Composable
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PreviewLight() {
    DemoPreview()
}

/**
 * Dark entry point, with uiMode set to night mode on.
 */
@Composable
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PreviewDark() {
    DemoPreview()
}

@Composable
private fun DemoPreview() {
    MainTheme {
        Surface(modifier = Modifier.fillMaxWidth()) {
            // The controls are stacked vertically inside 16dp padding, with a 12dp gap between
            // each one.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A checked and an unchecked instance are shown together so both states can be
                // compared.
                CheckboxLabel(
                    checked = true,
                    text = "Checked",
                    onCheckedChange = { },
                )

                CheckboxLabel(
                    checked = false,
                    text = "Unchecked",
                    onCheckedChange = { },
                )

                // This Switch is imported from app.ui.controls, not from this package.
                Switch(
                    checked = true,
                    onCheckedChange = { },
                )

                RadioLabel(
                    checked = true,
                    text = "Checked",
                    onCheckedChange = { },
                )
                RadioLabel(
                    checked = false,
                    text = "Unchecked",
                    onCheckedChange = { },
                )
                RateStars(
                    rate = 2
                ) {
                }

                // The range is passed as RangeSelect's first argument, by position.
                val range = 0.38f..0.9f
                RangeSelect(
                    range,
                    onValueChange = { },
                )
                // The first argument, 1, goes with a list of four labels.
                RadioButtonsGroup(
                    1,
                    listOf("Label 1", "Label 2", "Label 3", "Label 4"),
                    onIndexChange = { }
                )
            }
        }
    }
}
