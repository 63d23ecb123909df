/*
 * Lays out a static VIP screen as a full-size Box that stacks a scrollable column under an action
 * button pinned to the bottom edge. The column holds, in order, a colored header surface, an empty
 * fixed-height lazy list, a skeleton bar and a trailing spacer. The column and the button each
 * read the navigation-bar bottom inset through LocalDensity, so their content stays clear of the
 * system bar. Nothing here holds state, and the button is built with enabled = false and an empty
 * click handler.
 */
package app.vip2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location.ui.StyledButton
import effects.skeleton
import mint.dating.R
import widgets.ComposeSpacer

/**
 * Padding comes before background in the chain, so the rounded fill is drawn inside the 16dp side
 * insets and the 10dp top inset. A 75dp-tall box therefore shows a bar 65dp tall.
 */
@Composable
fun SkeletonPlaceholder() {
    // Placeholder-скелетон
    val skeletonPlaceholderCds: Modifier = Modifier
        .skeleton()
        .fillMaxWidth()
        .height(75.dp)
        .padding(horizontal = 16.dp)
        .padding(top = 10.dp)
        .background(
            color = colorResource(R.color.vip_skeleton_bg),
            shape = RoundedCornerShape(16.dp)
        )
    Box(modifier = skeletonPlaceholderCds)
}


@Composable
fun OkButton() {
    // Кнопка действия
    StyledButton(
        text = stringResource(R.string.vip_btn_ok),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 17.dp,
                // Отступ снизу учитывает навигационную панель
                bottom = with(LocalDensity.current) {
                    // getBottom returns pixels, and toDp needs the density receiver to convert
                    // them. The extra 20dp keeps the button that far above the navigation bar, or
                    // above the screen edge when the inset is zero.
                    WindowInsets.navigationBars.getBottom(this).toDp()
                } + 20.dp
            )
            .height(48.dp),
        enabled = false,
        onClick = {}
    )
}

@Composable
fun ScreenContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Основной контент
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.vip_background))
                .verticalScroll(rememberScrollState())
                // Отступ под навигационную панель
                .padding(
                    PaddingValues(
                        bottom = with(LocalDensity.current) {
                            // Because this padding comes after verticalScroll, it pads the
                            // scrolled content itself, so the last child can scroll fully above
                            // the navigation bar.
                            WindowInsets.navigationBars.getBottom(this).toDp()
                        }
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PagingIndicator()

            ItemsList()

            SkeletonPlaceholder()

            // The 48dp part matches the button's height. Together, 38 + 48 gives 86dp of trailing
            // space, so the skeleton bar can scroll out from under the overlaid button.
            ComposeSpacer(modifier = Modifier.height((38 + 48).dp))
        }

        // Кнопка действия
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = colorResource(R.color.vip_background))
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // This Box is declared after the Column, so it draws on top of it. Its own background
            // hides whatever content scrolls behind the button.
            OkButton()
        }
    }
}

@Composable
fun PagingIndicator() {
    // The Surface has empty content, with a 285dp height and rounded bottom corners only.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(285.dp),
        shape = RoundedCornerShape(bottomStart = 22.dp, bottomEnd = 22.dp),
        color = colorResource(R.color.vip_paging_bg)
    ) {}
}

/**
 * The ColumnScope receiver is what makes align(CenterHorizontally) available. The fixed height
 * matters because a LazyColumn placed inside verticalScroll with unbounded height fails at measure
 * time. The height is 74 * 3 + 20 = 242dp, and the padding comes after it, leaving 242 - 18 =
 * 224dp, enough for three 74dp rows (222dp).
 */
@Composable
fun ColumnScope.ItemsList() {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp * 3 + 20.dp)
            .align(Alignment.CenterHorizontally)
            .padding(top = 8.dp, bottom = 10.dp)
    ) {}
}
