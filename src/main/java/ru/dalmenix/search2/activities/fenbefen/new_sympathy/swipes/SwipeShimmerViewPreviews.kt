/*
 * Draws SwipeShimmerView alone in the Compose preview, wrapped in MainTheme and a Column painted
 * with the theme's main background colour.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme

object SwipeShimmerViewPreviews {

    @Composable
    @Preview
    fun swipeShimmerViewPreview() {
        MainTheme {
            // The background is applied before the 50 dp padding, so the padding strip is painted
            // too. Top and Start place the view in the top-start corner inside that padding.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(MainTheme.colors.backgroundMain)
                        .padding(50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SwipeShimmerView()
            }
        }
    }
}
