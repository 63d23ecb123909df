/*
 * Holds a composable lambda that feeds SympathyList a one-element paging stream of a sample mutual
 * sympathy, with every callback left empty.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

internal object `ComposableSingletons$SympathyListKt` {

    internal val `lambda$_902532831`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -902532831,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            // A single SympathyData has its name, avatar, age 44 and city set through nested apply
            // blocks. The list is rebuilt each time the body runs.
            val data = listOf(
                SympathyData().apply {
                    profileData = ProfileData().apply {
                        profileInfo = ProfileData.ProfileInfo().apply {
                            name = "Иван"
                            avatar = Avatar("https://photos.example/photos/sample_230x230.jpg")
                            age = 44
                            city = "Краснодар"
                        }
                    }
                }
            )
            // flowOf wraps one PagingData.from snapshot, so the list sees only this static item.
            // The MutableSharedFlow is created afresh on each run and nothing emits into it, so no
            // scroll-to-top event arrives from here.
            SympathyList(
                data = flowOf(PagingData.from(data)),
                sympathyType = SympathyType.Mutual,
                onItemClick = {},
                onAcceptClick = {},
                onRejectClick = {},
                scrollToTopEvents = MutableSharedFlow(),
                onScroll = {},
                onTriggerAppendError = {},
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
