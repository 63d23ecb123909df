/*
 * Draws a loading placeholder for the VIP screen from gray shapes, most of them with a shimmer
 * animation. ContentViewSkeleton stacks a pager block, three placeholder rows and a text block in
 * a scrolling column, then lays a disabled button over the bottom edge of that column. The column
 * and the button each add the navigation bar's bottom inset, so neither sits under the system bar.
 * VipItemsSkeletonConstraints draws a single row on its own and expects to run inside a
 * ConstraintLayout that the caller provides.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valentinilk.shimmer.shimmer
import ru.dalmenix.search.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import ru.dalmenix.search2.core_ui.components.PrimaryButton

/**
 * One placeholder row of the subscription list, laid out inside the caller's ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.VipItemsSkeletonConstraints(index: Int) {
    // Clears constraints left over from an earlier pass before the refs below are created again.
    reset()

    // Five refs are always created, but item3 is only placed when index is not 0. Its ref stays
    // unused in that case.
    val (item1, item2, item3, item4, item5) = createRefs()
    Box(
        modifier = Modifier
            .shimmer()
            .constrainAs(item1) {
                // Short bar 16dp below the row's top, paired with item2, which sits 16dp above the
                // bottom. Together they form two left-aligned text lines.
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start)

                width = Dimension.value(60.dp)
                height = Dimension.value(16.dp)
            }
            .background(
                color = colorResource(R.color.vip_skeleton_bg),
                shape = RoundedCornerShape(12.dp)
            )
    )
    Box(
        modifier = Modifier
            .shimmer()
            .constrainAs(item2) {
                bottom.linkTo(parent.bottom, 16.dp)
                start.linkTo(parent.start)

                width = Dimension.value(60.dp)
                height = Dimension.value(16.dp)
            }
            .background(
                color = colorResource(R.color.vip_skeleton_bg),
                shape = RoundedCornerShape(12.dp)
            )
    )
    // The first row (index 0) leaves out this wider bar. Later rows show it beside the icon.
    if (index != 0) {
        Box(
            modifier = Modifier
                .constrainAs(item3) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Anchored to the circle's start rather than the parent, so the bar stays 16dp
                    // left of the icon and is centered vertically by the top and bottom links.
                    end.linkTo(item4.start, 16.dp)

                    width = Dimension.value(136.dp)
                    height = Dimension.value(26.dp)
                }
                .shimmer()
                .background(
                    color = colorResource(R.color.vip_skeleton_bg),
                    shape = RoundedCornerShape(12.dp)
                )
        )
    }
    Box(
        modifier = Modifier
            .shimmer()
            .constrainAs(item4) {
                // A 24dp circle at the row's end, centered vertically between the parent's top and
                // bottom.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)

                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            }
            .background(
                color = colorResource(R.color.vip_skeleton_bg),
                shape = CircleShape
            )
    )
    Box(
        modifier = Modifier
            .shimmer()
            .constrainAs(item5) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)

                // Spans the full width between the start and end links, giving a 1dp divider along
                // the bottom edge.
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            }
            .background(
                color = colorResource(R.color.vip_skeleton_bg),
            )
    )
}

@Composable
private fun BottomTextSkeleton() {
    val darkGray = colorResource(id = R.color.vip_skeleton_bg)
    val backgroundShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 16.dp,
        bottomStart = 16.dp,
    )

    // Padding comes before background, so the fill is drawn inside the padded area. The visible
    // block is 65dp tall (75 minus the 10dp top padding) and 32dp narrower than the column.
    Box(
        modifier = Modifier
            .shimmer()
            .fillMaxWidth()
            .height(75.dp)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
            .background(color = darkGray, shape = backgroundShape)
    )
}

@Composable
private fun ButtonOkSkeleton() {
    val title = stringResource(id = R.string.vip_btn_ok)
    // The inset is read in pixels and converted to dp through the current density. For example,
    // 48px at density 2 gives 24dp, plus 20dp, for a bottom padding of 44dp.
    val buttonPadding = with(LocalDensity.current) {
        PaddingValues(
            start = 16.dp,
            top = 14.dp,
            end = 17.dp,
            bottom = WindowInsets.navigationBars.getBottom(this)
                .toDp() + 20.dp,
        )
    }
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(buttonPadding)
        .height(48.dp)
    // Disabled, with an empty click handler, so it only reserves the real button's size and label.
    PrimaryButton(
        modifier = buttonModifier,
        text = title,
        enabled = false,
    ) {
    }
}

@Composable
fun ContentViewSkeleton() {
    // A Box is used so the button can be drawn over the bottom of the scrolling column instead of
    // below it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.vip_background))
                .verticalScroll(rememberScrollState())
                .padding(
                    with(LocalDensity.current) {
                        // This padding is applied after verticalScroll, so it pads the scrolled
                        // content and not the viewport.
                        PaddingValues(
                            bottom = WindowInsets.navigationBars.getBottom(this)
                                .toDp()
                        )
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PagerSkeleton()
            VipItemsSkeleton()
            BottomTextSkeleton()

            // Adds 86dp of empty space at the end, so the last block can scroll up past the button
            // that covers the bottom.
            val paddingFiller = 38.dp + 48.dp
            Spacer(modifier = Modifier.height(paddingFiller))
        }

        // The opaque background hides column content that scrolls behind the pinned button.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.vip_background))
            .align(Alignment.BottomCenter)

        Box(modifier = buttonModifier) {
            ButtonOkSkeleton()
        }
    }
}


@Composable
private fun PagerSkeleton() {
    // Only the bottom corners are rounded, so the block meets the top edge of the screen flat. Its
    // content is empty.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(285.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 22.dp,
            bottomStart = 22.dp,
        ),
        backgroundColor = colorResource(id = R.color.vip_paging_bg),
    ) {
    }
}

@Composable
private fun ColumnScope.VipItemsSkeleton() {
    // A fixed height of 242dp (three 74dp rows plus 20dp) is needed here. A LazyColumn placed
    // inside a vertically scrolling Column must have a bounded height, and without one it fails at
    // measure time. The 18dp of padding is taken from that 242dp.
    val modifier = Modifier
        .fillMaxWidth()
        .height(74.dp * 3 + 20.dp)
        .align(alignment = Alignment.CenterHorizontally)
        .padding(top = 8.dp, bottom = 10.dp)

    LazyColumn(modifier = modifier) {
        // (0..2).count() is 3, so three rows are added.
        repeat((0..2).count()) {
            item {
                // Each row is 74dp tall and has one box, placed by VipItemConstraints and filled
                // with the skeleton color. Unlike the other shapes here, it has no shimmer.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(74.dp)
                ) {
                    val title = createRef()
                    Box(
                        modifier = Modifier
                            .constrainAs(title, VipItemConstraints)
                            .background(
                                color = colorResource(id = R.color.vip_skeleton_bg),
                                shape = RoundedCornerShape(4.dp),
                            )
                    )
                }
            }
        }
    }
}
