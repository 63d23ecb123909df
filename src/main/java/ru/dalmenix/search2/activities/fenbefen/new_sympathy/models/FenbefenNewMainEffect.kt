/*
 * Declares the closed set of effects to carry out: opening a profile, chat, VIP offer or dialog,
 * fast sympathy or age settings, adding a photo, showing an error and removing a like.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

import app.dramevia.AgeSettings
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.SympathyType

/**
 * Sealed, so a when over these effects can be exhaustive without an else branch.
 */
internal sealed interface FenbefenNewMainEffect {
    data class OpenProfile(
        val profileId: Long
    ) : FenbefenNewMainEffect

    data class ShowError(val error: TaborError) : FenbefenNewMainEffect
    data object OpenVip : FenbefenNewMainEffect
    data object OpenFastSympathy : FenbefenNewMainEffect
    data class OpenProfileChat(val profileData: ProfileData) : FenbefenNewMainEffect
    data class OpenVipDialog(val profileData: ProfileData) : FenbefenNewMainEffect

    /**
     * Carries the sympathy type alongside the profile, so the removal knows which kind of sympathy
     * it applies to.
     */
    data class RemoveLike(
        val profileData: ProfileData,
        val sympathyType: SympathyType
    ) : FenbefenNewMainEffect

    data object AddPhoto : FenbefenNewMainEffect
    data class OpenSettings(val settings: AgeSettings) : FenbefenNewMainEffect
}
