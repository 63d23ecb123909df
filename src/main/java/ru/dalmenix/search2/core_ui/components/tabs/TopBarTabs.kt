/*
 * Draws a full-width toolbar tab row from a list of title and counter pairs, marks one index as
 * selected and reports taps by index. Colors come from MainTheme. The divider color and the bottom
 * padding switch on dark theme and on ProductUtils.isMint(). The label and badge styles are built
 * once per composition and shared by every NavigationTab.
 */
package ru.dalmenix.search2.core_ui.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun TopBarTabs(
    pagesData: List<Pair<String, Int?>>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()
    val isMint = ProductUtils.isMint()
    val textColor = MainTheme.colors.toolbar2Content
    val tabBackground = MainTheme.colors.toolbar2Background
    // Dark theme or Mint uses toolbarBackground for the divider; only light non-Mint uses the gray
    // resource.
    val dividerColor = if (isDarkTheme || isMint) MainTheme.colors.toolbarBackground else colorResource(R.color.v3_gray100)

    // Sizes are converted from dp, so they cancel the user's font scale: at fontScale 1.3, 14.dp
    // becomes about 10.8.sp, which still renders at 14dp.
    val fontSizes = with(LocalDensity.current) {
        14.dp.toSp() to 12.dp.toSp()
    }

    // Unselected labels draw toolbar2Text at 65% alpha, and the selected copy restores full
    // opacity with the other attributes unchanged.
    val tabLabelStyle = TextStyle(
        color = MainTheme.colors.toolbar2Text.copy(alpha = 0.65f),
        fontSize = fontSizes.first,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp,
    )
    val tabLabelSelectedStyle = tabLabelStyle.copy(
        color = MainTheme.colors.toolbar2Text,
    )
    val badgeTextStyle = TextStyle(
        color = Color.White,
        fontSize = fontSizes.second,
        fontWeight = FontWeight.W400
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(tabBackground)
            .padding(bottom = if (isMint && !isDarkTheme) 2.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = tabBackground,
            contentColor = textColor,
            divider = {
                Divider(
                    color = dividerColor,
                    thickness = 2.dp
                )
            }
        ) {
            // The tab order follows pagesData, and the index sent to onTabSelected is the list
            // position. A selectedIndex outside the list marks no tab as selected here.
            pagesData.forEachIndexed { index, tabData ->
                val (title, counter) = tabData
                NavigationTab(
                    label = title,
                    isSelected = index == selectedIndex,
                    labelStyle = tabLabelStyle,
                    labelSelectedStyle = tabLabelSelectedStyle,
                    badgeNumber = counter,
                    badgeStyle = badgeTextStyle,
                    onClick = { onTabSelected(index) }
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun DemoPreview() {
    MainTheme {
        TopBarTabs(
            pagesData = listOf(
                Pair("Чаты", 0),
                Pair("Знакомства", 5),
            ),
            selectedIndex = 1,
            onTabSelected = {}
        )
    }
}
