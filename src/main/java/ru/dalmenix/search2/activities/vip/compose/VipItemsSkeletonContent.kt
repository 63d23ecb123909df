/*
 * Draws the placeholder shapes of one VIP list row inside a constraint scope that
 * VipItemsSkeletonItem remembers across recompositions. Each run writes contentTracker, resets the
 * scope, creates five references and gives one background box to each, except that the name box is
 * drawn only for rows after the first. The helper hash is read before the reset and compared after
 * the boxes are declared. If it differs, onHelpersChanged is scheduled as a side effect, so the
 * remeasure request follows an applied composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ru.dalmenix.search.R

import v1.j

/**
 * index only decides whether the name placeholder is drawn; the other three values are remembered
 * in VipItemsSkeletonItem and outlive this instance.
 */
internal class VipItemsSkeletonContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // contentTracker uses neverEqualPolicy, so writing the same Unit still counts as a state
        // change on every run.
        contentTracker.value = Unit
        // Read before reset so it can be compared with the hash produced by the declarations
        // below.
        val helperUpdate = scope.helpersHashCode
        // Clears what the previous pass declared, so createRefs and the constraints below start
        // from an empty scope each time.
        scope.reset()
        val (
            itemView,
            photoView,
            nameView,
            ageView,
            textView
        ) = scope.createRefs()
        with(scope) {
            Box(
                modifier = j.a(Modifier, null, currentComposer, 6, 1)
                    .constrainAs(itemView, remember { VipItemsSkeletonConstrainFirst })
                    .background(
                        color = colorResource(R.color.vip_skeleton_bg),
                        shape = RoundedCornerShape(
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                            topStart = 12.dp,
                            topEnd = 12.dp,
                        ),
                    )
            )
            Box(
                modifier = j.a(Modifier, null, currentComposer, 6, 1)
                    .constrainAs(photoView, remember { VipItemsSkeletonConstrainSecond })
                    .background(
                        color = colorResource(R.color.vip_skeleton_bg),
                        shape = RoundedCornerShape(
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                            topStart = 12.dp,
                            topEnd = 12.dp,
                        ),
                    )
            )
            // Row 0 has no name box; this constraint block captures ageView, so remember is keyed
            // on it and rebuilds the block if that reference changes.
            if (index != 0) {
                Box(
                    modifier = j.a(
                        Modifier.constrainAs(
                            nameView,
                            remember(ageView) { VipItemsSkeletonConstrainThird(ageView) },
                        ),
                        null,
                        currentComposer,
                        0,
                        1,
                    )
                        .background(
                            color = colorResource(R.color.vip_skeleton_bg),
                            shape = RoundedCornerShape(
                                bottomStart = 12.dp,
                                bottomEnd = 12.dp,
                                topStart = 12.dp,
                                topEnd = 12.dp,
                            ),
                        )
                )
            }

            // The age placeholder is a circle, unlike the 12dp rounded rectangles.
            Box(
                modifier = j.a(Modifier, null, currentComposer, 6, 1)
                    .constrainAs(ageView, remember { VipItemsSkeletonConstrainFourth })
                    .background(
                        color = colorResource(R.color.vip_skeleton_bg),
                        shape = CircleShape,
                    )
            )
            Box(
                modifier = j.a(Modifier, null, currentComposer, 6, 1)
                    .constrainAs(textView, remember { VipItemsSkeletonConstrainFifth })
                    .background(
                        color = colorResource(R.color.vip_skeleton_bg)
                    )
            )
        }
        // A different hash means the helper declarations changed; SideEffect runs the callback
        // only after this composition is applied.
        if (scope.helpersHashCode != helperUpdate) {
            SideEffect(onHelpersChanged)
        }
    }
}
