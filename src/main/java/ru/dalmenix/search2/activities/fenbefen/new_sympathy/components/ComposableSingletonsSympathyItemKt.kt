/*
 * Holds a composable lambda that renders one SympathyItem at 160dp height from a hand-built
 * SympathyData, with every click callback left empty.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData

internal object `ComposableSingletons$SympathyItemKt` {

    internal val `lambda$_802371273`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -802371273,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            SympathyItem(
                sympathy = SympathyData().apply {
                    profileData = ProfileData().apply {
                        profileInfo = ProfileData.ProfileInfo().apply {
                            this.name = "Иван"
                            avatar = Avatar("https://assets.example/production/assets/bg-profile-man.png")
                            age = 44
                            city = "Краснодар"
                        }
                    }
                },
                height = 160.dp,
                onItemClick = {},
                onAcceptClick = {},
                onRejectClick = {},
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
