/*
 * Draws the header tab row for the LikeTab entries, with the tab selected from activeTab and a tap
 * reported back through setTab. Text and indicator colors depend on the current product. Once the
 * system font scale reaches a locale-dependent threshold, a scrollable row replaces the
 * fixed-width one. Tab titles come from toTitleResId, which picks a string by tab and gender, and
 * the YouLiked tab can also show a count badge.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.LikeTab
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.Gender

@Composable
fun LikeTabs(
    activeTab: LikeTab,
    gender: Gender?,
    youLikedCount: String?,
    setTab: (LikeTab) -> Unit
) {
    // Mint uses white for the active text and semi-transparent white for inactive text, while
    // other products take both colors from the theme.
    val activeTabColor =
        if (ProductUtils.product == ProductUtils.Product.Mint) Color.White else MainTheme.colors.textPrimary
    val inactiveTabColor =
        if (ProductUtils.product == ProductUtils.Product.Mint) Color(0x99FFFFFF) else MainTheme.colors.textSecondary
    val indicatorColor =
        if (ProductUtils.product == ProductUtils.Product.Mint) MainTheme.colors.textWhite else MainTheme.colors.backgroundButtonsBrand1
    val fontScale = LocalDensity.current.fontScale
    // English gets a higher threshold. For example, at fontScale 1.5 a Russian locale switches to
    // scrolling (1.5 >= 1.3) but an English one stays fixed (1.5 < 2.0).
    val bigSize = if (isEnglishLocale()) BIG_SCALE_ENG else BIG_SCALE

    @Composable
    fun renderTabs() = LikeTab.entries.forEachIndexed { index, tab ->
        val selected = activeTab == tab
        // Keyed on setTab and the ordinal, so the same lambda instance is reused across
        // recompositions until the callback or tab changes.
        val onClick = remember(setTab, tab.ordinal) { { setTab(tab) } }
        // Interaction source that ignores all interactions, so tabs show no ripple
        val interactionSource = object : MutableInteractionSource {
            override val interactions: Flow<Interaction> = emptyFlow()
            override suspend fun emit(interaction: Interaction) {}
            override fun tryEmit(interaction: Interaction) = true
        }

        // A null gender returns early from the text slot, so the tabs still render and respond to
        // clicks but carry no title.
        Tab(selected = selected, onClick = onClick, text = {
            gender ?: return@Tab
            Row {
                // Because forEachIndexed walks entries in order, index equals tab.ordinal, so this
                // color check matches selected.
                Text(
                    text = stringResource(tab.toTitleResId(gender)),
                    color = if (activeTab.ordinal != index) inactiveTabColor else activeTabColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MainTheme.typography.text14M.copy(fontSize = 15.sp)
                )
                // The spacer is added even when youLikedCount is null, leaving a 4dp gap with no
                // badge.
                if (tab == LikeTab.YouLiked) {
                    Spacer(modifier = Modifier.width(4.dp))
                    youLikedCount?.let { cnt ->
                        Counter(
                            modifier = Modifier,
                            counterString = cnt
                        )
                    }
                }
            }
        }, interactionSource = interactionSource)
    }

    // tabPositions follows the entries order used by renderTabs, so indexing it by
    // activeTab.ordinal places the indicator under the selected tab.
    val indicator = @Composable { tabPositions: List<TabPosition> ->
        TabRowDefaults.Indicator(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[activeTab.ordinal])
                .padding(bottom = 3.dp),
            color = indicatorColor
        )
    }

    // With large fonts the tab titles don't fit, so the row becomes scrollable
    if (fontScale >= bigSize) {
        // Zero edgePadding makes the first tab start flush with the row edge, like the fixed
        // TabRow.
        ScrollableTabRow(
            selectedTabIndex = activeTab.ordinal,
            backgroundColor = MainTheme.colors.backgroundHeader,
            indicator = indicator,
            divider = {},
            edgePadding = 0.dp
        ) {
            renderTabs()
        }
    } else {
        TabRow(
            selectedTabIndex = activeTab.ordinal,
            backgroundColor = MainTheme.colors.backgroundHeader,
            indicator = indicator,
            divider = {}
        ) {
            renderTabs()
        }
    }
}

@PreviewFontScaleEn
@Composable
private fun LikeTabsPreview() {
    MainTheme {
        LikeTabs(
            activeTab = LikeTab.YouLiked,
            gender = Gender.Male,
            youLikedCount = "5",
            setTab = {}
        )
    }
}

private const val BIG_SCALE = 1.3f
private const val BIG_SCALE_ENG = 2.0f

@Composable
fun isEnglishLocale(): Boolean {
    val configuration = LocalConfiguration.current
    // Only the first, highest-priority locale is checked, and only its language part, so "en-GB"
    // also counts as English.
    return configuration.locales[0].language.equals("en", ignoreCase = true)
}

/**
 * YouLiked has one title for every gender. YouLike uses the female string only for Female and
 * falls back to fenbefen_you_like for any other gender or tab.
 */
fun LikeTab.toTitleResId(gender: Gender): Int {
    return if (this == LikeTab.YouLiked)
        R.string.fenbefen_you_liked
    else if (this == LikeTab.YouLike && gender == Gender.Male)
        R.string.fenbefen_you_like
    else if (this == LikeTab.YouLike && gender == Gender.Female) {
        R.string.fenbefen_you_like_female
    } else
        R.string.fenbefen_you_like
}

private const val PREVIEW_LANG = "ru"
