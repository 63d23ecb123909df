/*
 * Renders InfoSections for a ProfileInfo filled with a fixed name, avatar, age, city and child
 * count, inside a padded full-size Box on the theme's card background.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData

// Shared composable lambdas from InfoSections.kt.
internal object `ComposableSingletons$InfoSectionsKt` {
    internal val `lambda$277655630`: Function2<Composer, Int, Unit> = composableLambdaInstance(277655630, false) @Composable {
        // The background comes before the padding, so the card color covers the 16.dp inset as
        // well as the content area; MainTheme.colors is read during composition.
        val modifier = Modifier
            .then(Modifier.background(MainTheme.colors.backgroundCard))
            .fillMaxSize()
            .padding(16.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The profile is built inside the Box content, so a new ProfileInfo is created each
            // time this content composes, and any field not assigned keeps its constructor value.
            val profileInfo = ProfileData.ProfileInfo()
            profileInfo.name = "Павел"
            profileInfo.avatar = Avatar("https://photos.example/avatar_230x230.jpg")
            profileInfo.age = 44
            profileInfo.city = "Краснодар"
            profileInfo.child = 2
            InfoSections(profileInfo = profileInfo)
        }
    } as Function2<Composer, Int, Unit>
}
