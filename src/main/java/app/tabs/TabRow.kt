/*
 * Builds a scrollable row of tabs from label and counter pairs, and reports each tap through
 * onTabSelected with the tapped index. Colors come from the theme. When selectedTabVisible is
 * true, the accent palette is used; otherwise the plain container and text colors are used. One
 * unselected text style is built and copied into the selected style with only the color changed. A
 * separate counter style goes to every drawTab. Ripples are turned off for the whole row, and
 * nothing is composed when pagesData is empty.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.tabs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flavor.AppFlavor
import app.theme.LocalThemeColors
import app.graphics.layer.j1_2
import w3.o_2

@Composable
fun TabRow(
    pagesData: List<Pair<String, Int>>,
    selectedIndex: Int,
    selectedTabVisible: Boolean = true,
    onTabSelected: (Int) -> Unit
) {
    val darkTheme = isSystemInDarkTheme()
    // Composition fails fast with IllegalStateException when AppFlavor has no registered instance.
    if (AppFlavor.instance == null) {
        throw IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f")
    }
    // selectedTabVisible switches container, content, indicator and text colors together between
    // accent and plain variants.
    val containerColor = if (selectedTabVisible) {
        LocalThemeColors.current.accentContainer
    } else {
        LocalThemeColors.current.container
    }
    val contentColor = if (selectedTabVisible) {
        LocalThemeColors.current.accentContent
    } else {
        LocalThemeColors.current.content
    }
    val indicatorColor = if (selectedTabVisible) {
        LocalThemeColors.current.accentIndicator
    } else {
        j1_2.h
    }

    // font sizes are given in dp so that they do not follow the system font scale
    val density = LocalDensity.current
    // At font scale 1.5, 14.dp converts to about 9.33sp, which the scale multiplies back to 14dp
    // on screen.
    val textSize = with(density) { 14.dp.toSp() }
    val counterTextSize = with(density) { 12.dp.toSp() }

    // On the accent background, unselected labels use the on-accent color at 65% alpha.
    val unselectedColor = if (selectedTabVisible) {
        LocalThemeColors.current.onAccent.copy(alpha = 0.65f)
    } else {
        LocalThemeColors.current.textSecondary
    }
    val unselectedTextStyle = TextStyle(
        color = unselectedColor,
        fontSize = textSize,
        fontWeight = o_2.j,
        letterSpacing = 0.15.sp
    )
    val selectedColor = if (selectedTabVisible) {
        LocalThemeColors.current.onAccent
    } else {
        LocalThemeColors.current.textPrimary
    }
    // Selected labels differ from unselected ones only in color.
    val selectedTextStyle = unselectedTextStyle.copy(color = selectedColor)
    val counterTextStyle = TextStyle(
        color = j1_2.d,
        fontSize = counterTextSize,
        fontWeight = o_2.c
    )

    // With an empty list, no tab row, indicator or divider is composed.
    if (pagesData.isNotEmpty()) {
        // Providing a null ripple configuration removes the tap ripple from every tab in the row.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                containerColor = containerColor,
                contentColor = contentColor,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    if (selectedIndex in tabPositions.indices) {
                        // The indicator is drawn only when selectedIndex is a valid position, so
                        // an index such as -1 leaves the row without an indicator.
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                            color = indicatorColor
                        )
                    }
                },
                divider = {
                    if (!darkTheme) {
                        // The divider under the row appears only in the light system theme.
                        HorizontalDivider()
                    }
                }
            ) {
                // Each pair becomes one tab, and the click lambda captures that tab's position in
                // pagesData as the index it reports.
                pagesData.forEachIndexed { index, item ->
                    drawTab(
                        label = item.first,
                        selected = index == selectedIndex,
                        unselectedTextStyle = unselectedTextStyle,
                        selectedTextStyle = selectedTextStyle,
                        counter = item.second,
                        counterStyle = counterTextStyle,
                        onClick = { onTabSelected(index) }
                    )
                }
            }
        }
    }
}
