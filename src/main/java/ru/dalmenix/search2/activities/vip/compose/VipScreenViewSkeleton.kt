package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.channels.Channel
import ru.dalmenix.search.R

@Composable
fun ConstraintLayoutScope.VipItemsSkeletonConstraints(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    index: Int
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the constraints recorded by the previous composition so that refs no longer laid out,
    // such as item3 when index becomes 0, do not keep old links.
    reset()

    val (item1, item2, item3, item4, item5) = createRefs()
    Box(
        modifier = Modifier
            .shimmer()
            .constrainAs(item1) {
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
    // Item3 is placed 16dp left of the 24dp circle in item4 and is left out for index 0.
    if (index != 0) {
        Box(
            modifier = Modifier
                .constrainAs(item3) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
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

                // Stretches between the parent's start and end, giving a full-width 1dp line at
                // the bottom.
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            }
            .background(
                color = colorResource(R.color.vip_skeleton_bg),
            )
    )
    // Runs only after this composition succeeds, so the captured set includes every constrainAs
    // call above.
    SideEffect {
        // Cloned so that later reset and constrainAs passes on containerObject cannot change a set
        // already stored or sent.
        val set = RawConstraintSet(containerObject.clone())
        // The first set becomes both start and end; later ones are sent as updates
        if (startState.value != null && endState.value != null) {
            // trySend never suspends, so it can be called from the non-suspending SideEffect
            // block.
            channel.trySend(set)
        } else {
            startState.value = set
            // Both states hold the same set object until an update arrives through the channel.
            endState.value = startState.value
        }
    }
}
