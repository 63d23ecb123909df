/*
 * Holds three composable lambdas. Two of them centre an icon in a full-size Box: a skip icon with
 * a fixed ARGB tint and a like icon tinted white. The third renders SympathyVoteItem at 160dp for
 * a sample profile. The icon lambdas take no parameters, so their content depends only on
 * resources and the current composition. Each body runs unless the low two bits of changed equal 2
 * and the composer is skipping.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData

internal object `ComposableSingletons$SympathyVoteItemKt` {

    internal val `lambda$732737244`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            732737244,
            false
        ) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                // Filling the parent and centring keep the icon in the middle of whatever size the
                // caller gives this slot; the icon's own size is not set here.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The content description comes from a string resource, so accessibility
                    // services announce a localized label rather than nothing.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_symp_skip),
                        contentDescription = stringResource(R.string.fenbefen_search_skip),
                        tint = Color(0xFFF32D2D),
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    internal val `lambda$_2008270092`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2008270092,
            false
        ) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Same layout as the skip icon, differing only in the drawable, the
                    // description resource and the white tint.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_symp_like),
                        contentDescription = stringResource(R.string.fenbefen_search_like),
                        tint = Color.White,
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    internal val `lambda$_875490963`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -875490963,
        false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 != 2 || !composer.skipping) {
            // The sample SympathyData has only ProfileData.ProfileInfo filled in: a name, an
            // Avatar from an image address, age 44 and a city. isTopItem and searchProcess are
            // both true. The two-argument onClick and onErrorStub are both ignored.
            SympathyVoteItem(
                sympathy = SympathyData().apply {
                    profileData = ProfileData().apply {
                        profileInfo = ProfileData.ProfileInfo().apply {
                            name = "Иван"
                            avatar = Avatar("https://photos.example/photos/sample_230x230.jpg")
                            age = 44
                            city = "Краснодар"
                        }
                    }
                },
                size = 160.dp,
                onClick = { _, _ -> },
                isTopItem = true,
                searchProcess = true,
                onErrorStub = {},
            )
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
