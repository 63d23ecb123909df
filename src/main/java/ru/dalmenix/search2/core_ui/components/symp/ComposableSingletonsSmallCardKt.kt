/*
 * Renders SmallCard from a ProfileInfo holding a fixed height, age, name and city, inside a
 * full-width Box on a black background.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.dalmenix.search2.data.ProfileData

// Shared composable lambdas from SmallCard.kt.
internal object `ComposableSingletons$SmallCardKt` {
    internal val `lambda$-1918191148`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1918191148, false) @Composable {
        val profileInfo = ProfileData.ProfileInfo()
        profileInfo.height = 289
        profileInfo.age = 28
        profileInfo.name = "Олег"
        profileInfo.city = "Краснодар"
        val modifier = Modifier
            .then(Modifier.background(Color.Black))
            .fillMaxWidth()
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The avatar is never assigned here, so toSmall() runs on whatever avatar ProfileInfo
            // holds after construction; name, age and city are read back from the profile that was
            // just filled in.
            SmallCard(
                photo = profileInfo.avatar.toSmall(),
                name = profileInfo.name,
                age = profileInfo.age,
                city = profileInfo.city
            )
        }
    } as Function2<Composer, Int, Unit>
}
