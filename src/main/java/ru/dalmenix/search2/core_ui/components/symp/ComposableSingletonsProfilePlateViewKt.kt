/*
 * Assembles a ProfileData from a ProfileInfo with fixed values, converts it with makeByProfileData
 * and renders ProfilePlateViewContent with no badges or sections.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData

// Shared composable lambdas from ProfilePlateView.kt.
internal object `ComposableSingletons$ProfilePlateViewKt` {
    internal val `lambda$-1971245151`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1971245151, false) @Composable {
        // The info is attached to profileData before the conversion runs, and the conversion
        // receives only profileData, never the info directly.
        val profileVO = ProfileVO()
        val profileData = ProfileData()
        val profileInfo = ProfileData.ProfileInfo()
        profileInfo.name = "Павел"
        profileInfo.avatar = Avatar("https://photos.example/avatar_230x230.jpg")
        profileInfo.age = 44
        profileInfo.city = "Краснодар"
        profileData.profileInfo = profileInfo
        // The plate gets full alpha, null badges, an empty section list, expansion turned off and
        // zero hidden sections; every callback ignores its input.
        ProfilePlateViewContent(
            itemAlpha = 1f,
            profileVO = profileVO.makeByProfileData(profileData),
            badges = null,
            sections = emptyList(),
            isExpandable = false,
            hiddenSectionCount = 0,
            onClick = {},
            onLongPress = {}, onSectionClick = {}
        )
    } as Function2<Composer, Int, Unit>
}
