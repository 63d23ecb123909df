/*
 * Holds three composable lambdas, each built once under its own integer key and reused rather than
 * re-created on every composition. Two of them draw the same 3dp-high, full-width Divider in
 * MainTheme.colors.backgroundHeader. The third renders LikeTabs for the YouLiked tab, a male
 * gender and counter text "100", with an empty click listener. Each body runs unless the low two
 * bits of changed equal 2 and the composer is skipping; in that case skipToGroupEnd keeps what was
 * emitted before.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.models.LikeTab
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.Gender

internal object `ComposableSingletons$LikeTabsKt` {

    /**
     * MainTheme.colors is read inside the body, so the divider colour comes from the theme in
     * effect wherever this lambda is invoked.
     */
    internal val `lambda$81628400`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        81628400,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .fillMaxWidth(),
                color = MainTheme.colors.backgroundHeader,
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    internal val `lambda$_1506274191`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1506274191,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .fillMaxWidth(),
                color = MainTheme.colors.backgroundHeader,
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    internal val `lambda$_1947666995`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1947666995,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            LikeTabs(
                tab = LikeTab.YouLiked,
                gender = Gender.Male,
                counterText = "100",
                onClickListener = {},
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
