/*
 * Holds two composable preview lambdas. `lambda$400933478` wraps `lambda$938881698` in a Surface.
 * `lambda$938881698` lays out a full-width, start-aligned column with one ProfileItemLayoutMedium,
 * built from a fixed sample ProfileVO and a long status message.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.structures.enums.Gender

// Preview content: a sample medium profile item placed inside a surface.
internal object ComposableSingletonsProfileItemLayoutMediumKt {
    val `lambda$938881698`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ProfileItemLayoutMedium(
                profile = ProfileVO(
                    nickname = "User Name",
                    gender = Gender.Female,
                    age = 23,
                    locations = "City or place",
                    isOnline = true,
                    isPremium = true,
                ),
                message = "Some status or other long message",
            )
        }
    }

    val `lambda$400933478`: @Composable () -> Unit = {
        Surface(content = `lambda$938881698`)
    }
}
