/*
 * Lays out a profile screen inside a constraints box: a scrolling list of profile content, an
 * optional animated photo header, a photo panel pinned to the bottom, and swipe indicators drawn
 * on top. The panel height sets both the list's bottom padding and the list height written to
 * listHeightPx, which the header visibility check reads. Badges are built once per profileInfo
 * into a state holder and passed to ProfileInfoListBuilder, which supplies the LazyColumn content.
 * The caller's state holders (photoExpanded, scrollOffsetPx, headerVisible, menuEnabled) are
 * shared with the panel toggle, the list builder and the header. Children are drawn in source
 * order, so later ones sit above the list.
 */
package app.photos2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.badge.BadgeModel
import app.badge.BadgeType
import app.superlike2.CloseButton
import app.superlike2.SearchLikeIcon
import app.util.capitalizeFirst
import app.vo.ProfileVO
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData
import kotlin.math.abs

/**
 * Several parameters are MutableState holders rather than plain values, so this block and the
 * helpers it calls can write to them and the caller sees the change.
 */
@Composable
private fun ProfileInfoBlock(
    profileVo: ProfileVO?,
    onEditProfile: () -> Unit,
    profileInfo: ProfileData.ProfileInfo?,
    isEditMode: Boolean,
    scrollState: LazyListState,
    items: List<SearchProfileListController.LoadListItem>,
    isOnline: Boolean,
    viewedBookmark: Boolean,
    hasBookmark: Boolean,
    uploadedItems: Int,
    onClickEdit: () -> Unit,
    onClickAll: () -> Unit,
    menuEnabled: MutableState<Boolean>,
    onOpenVisitors: () -> Unit,
    onOpenProfile: () -> Unit,
    onOpenInfo: (Offset) -> Unit,
    onCopyId: () -> Unit,
    swipeProgress: Float,
    listHeightPx: MutableFloatState,
    photoExpanded: MutableState<Boolean>,
    context: Context,
    scrollOffsetPx: MutableFloatState,
    headerVisible: MutableState<Boolean>
) {
    BoxWithConstraints {
        // The panel height depends on the profile and the available width, so it is recomputed
        // whenever the box constraints change.
        val panelHeight = photoPanelHeight(profileVo, maxWidth)
        val density = LocalDensity.current
        // Written on every composition. It stores the space left for the list once the bottom
        // panel and ProfileInfoOffset are taken out of the full height, converted to pixels.
        listHeightPx.floatValue = with(density) { (maxHeight - panelHeight - ProfileInfoOffset).toPx() }
        val maxHeightPx = with(density) { maxHeight.toPx() }
        val offsetPx = with(density) { ProfileInfoOffset.toPx() }
        val panelHeightPx = with(density) { panelHeight.toPx() }
        // Remembered without keys, so it keeps the scrollState and listHeightPx objects from the
        // first composition. It recalculates only when snapshot state read inside it changes.
        val showHeader = remember { derivedStateOf { isHeaderShown(scrollState, listHeightPx) } }
        val listScrolled = remember { derivedStateOf { isListScrolled(scrollState) } }
        // Keyed on the boolean value, so the effect runs on first composition and again each time
        // the list flips between scrolled and not scrolled.
        LaunchedEffect(listScrolled.value) {
            onListScrollChanged(onEditProfile, listScrolled, photoExpanded)
        }
        // Keyed only on profileInfo, so a new context or resource configuration alone does not
        // rebuild the badges. A null profileInfo yields an empty list.
        val badgesState = remember(profileInfo) {
            val badges = profileInfo?.let { profile ->
                val resources = context.resources
                val zodiacNames = resources.getStringArray(R.array.profile_info_zodiac)
                // Each zodiac value maps to a fixed index in the string array, with Unknown at
                // index 0. The array must therefore hold at least 13 entries, or the lookup
                // throws.
                val zodiacText = when (profile.zodiac) {
                    ru.dalmenix.search2.data.enums.Zodiac.Unknown -> zodiacNames[0]
                    ru.dalmenix.search2.data.enums.Zodiac.Capricorn -> zodiacNames[1]
                    ru.dalmenix.search2.data.enums.Zodiac.Aquarius -> zodiacNames[2]
                    ru.dalmenix.search2.data.enums.Zodiac.Fish -> zodiacNames[3]
                    ru.dalmenix.search2.data.enums.Zodiac.Aries -> zodiacNames[4]
                    ru.dalmenix.search2.data.enums.Zodiac.Taurus -> zodiacNames[5]
                    ru.dalmenix.search2.data.enums.Zodiac.Gemini -> zodiacNames[6]
                    ru.dalmenix.search2.data.enums.Zodiac.Cancer -> zodiacNames[7]
                    ru.dalmenix.search2.data.enums.Zodiac.Leo -> zodiacNames[8]
                    ru.dalmenix.search2.data.enums.Zodiac.Virgo -> zodiacNames[9]
                    ru.dalmenix.search2.data.enums.Zodiac.Balance -> zodiacNames[10]
                    ru.dalmenix.search2.data.enums.Zodiac.Scorpio -> zodiacNames[11]
                    ru.dalmenix.search2.data.enums.Zodiac.Sagittarus -> zodiacNames[12]
                }.replaceFirstChar { it.uppercase() }
                // A zodiac badge is created only for the Male gender value. For any other gender
                // it is null and is dropped by listOfNotNull.
                val zodiacBadge = if (profile.gender == ru.dalmenix.search2.data.enums.Gender.Male) BadgeModel(BadgeType.ZodiacSignType(profile.zodiac), zodiacText) else null
                val professions = resources.getStringArray(R.array.profile_info_profession)
                // getOrNull means an out-of-range profession code simply omits the badge instead
                // of throwing.
                val professionBadge = professions.getOrNull(profile.profession)?.capitalizeFirst()?.let { BadgeModel(BadgeType.ProfessionType, it) }
                // A height of 0 produces no badge. Any other value is formatted through the height
                // string resource.
                val heightBadge = if (profile.height != 0) BadgeModel(BadgeType.HeightType, resources.getString(R.string.user_profile_character_block_height_fmt, profile.height)) else null
                // The alcohol badge appears only when the code equals 1, and index 1 of the
                // alcohol array is used. The smoking badge below follows the same rule.
                val alcoholBadge = if (profile.alcohol == 1) {
                    resources.getStringArray(R.array.profile_info_alcohol).getOrNull(profile.alcohol)?.capitalizeFirst()?.let { BadgeModel(BadgeType.AlcoholType, it) }
                } else null
                val smokingBadge = if (profile.smoking == 1) {
                    resources.getStringArray(R.array.profile_info_smoking).getOrNull(profile.smoking)?.capitalizeFirst()?.let { BadgeModel(BadgeType.SmokingType, it) }
                } else null
                // Zero codes are skipped and unknown indices are dropped by getOrNull. A null
                // interests list contributes nothing through orEmpty below.
                val interestBadges = profile.interests?.filter { it != 0 }
                    ?.mapNotNull { resources.getStringArray(R.array.profile_info_interests).getOrNull(it)?.capitalizeFirst() }
                    ?.map { BadgeModel(BadgeType.InterestType, it) }
                // The gender selects the male or female character array. Any other gender yields
                // no character badges at all.
                val characterBadges = profile.characterInfo.filter { it != 0 }
                    .mapNotNull { code ->
                        when (profile.gender) {
                            ru.dalmenix.search2.data.enums.Gender.Male -> resources.getStringArray(R.array.profile_info_character_info_male).getOrNull(code)?.capitalizeFirst()
                            ru.dalmenix.search2.data.enums.Gender.Female -> resources.getStringArray(R.array.profile_info_character_info_female).getOrNull(code)?.capitalizeFirst()
                            else -> null
                        }
                    }
                    .map { BadgeModel(BadgeType.InterestType, it) }
                // Only housing codes 1 and 2 produce a badge.
                val housingBadge = if (profile.housing in listOf(1, 2)) {
                    resources.getStringArray(R.array.profile_info_housing).getOrNull(profile.housing)?.capitalizeFirst()?.let { BadgeModel(BadgeType.HousingType, it) }
                } else null
                // Every transport code except 0 and 3 is looked up. Codes outside the array's
                // range are dropped by getOrNull.
                val transportBadge = if (profile.transport !in listOf(0, 3)) {
                    resources.getStringArray(R.array.profile_info_transport).getOrNull(profile.transport)?.capitalizeFirst()?.let { BadgeModel(BadgeType.TransportType, it) }
                } else null
                // Final order: zodiac, profession, height, alcohol, smoking, then interests and
                // character traits, then housing and transport. Nulls are removed.
                listOfNotNull(zodiacBadge, professionBadge, heightBadge, alcoholBadge, smokingBadge)
                    .plus(interestBadges.orEmpty())
                    .plus(characterBadges)
                    .plus(listOfNotNull(housingBadge, transportBadge))
            }
            mutableStateOf(badges ?: emptyList())
        }
        // The bottom padding equals the panel height, so the last list content can scroll clear of
        // the panel pinned at the bottom.
        val contentPadding = PaddingValues(bottom = panelHeight)
        // Users can scroll only while the menu is enabled and edit mode is off.
        val scrollEnabled = menuEnabled.value && !isEditMode
        // The builder is recreated only when one of these keys changes. Lambdas passed as new
        // instances on each recomposition will rebuild it every time.
        val listContent = remember(
            badgesState, items, this, panelHeight, isEditMode, isOnline, viewedBookmark, hasBookmark,
            uploadedItems, onClickEdit, onClickAll, menuEnabled, onOpenVisitors, onOpenProfile, onOpenInfo, profileInfo
        ) {
            ProfileInfoListBuilder(
                badgesState, items, this, panelHeight, isEditMode, isOnline, viewedBookmark, hasBookmark,
                uploadedItems, onClickEdit, onClickAll, menuEnabled, onOpenVisitors, onOpenProfile, onOpenInfo,
                scrollOffsetPx, profileInfo
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = contentPadding,
            userScrollEnabled = scrollEnabled,
            content = listContent
        )
        // The header is skipped entirely without profileVo, because ProfilePhotosHeader needs a
        // non-null value.
        if (profileVo != null) {
            // The header shows when either the derived scroll condition or the shared
            // headerVisible flag is true. It enters with a 350 ms fade and expand and exits with
            // default animations.
            AnimatedVisibility(
                visible = showHeader.value || headerVisible.value,
                enter = fadeIn(tween(350)) + expandVertically(tween(350)),
                exit = shrinkVertically() + fadeOut()
            ) {
                ProfilePhotosHeader(items, profileVo)
            }
        }
        // Reading photoExpanded here makes this block recompose when the panel expands or
        // collapses.
        val isPhotoExpanded = photoExpanded.value
        val panelModifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).height(panelHeight)
        // The click lambda is remembered on the plain values it captures. The state holders are
        // passed by reference, so togglePhotoPanel always reads and writes their current values.
        val onPhotoPanelClick = remember(isEditMode, offsetPx, maxHeightPx, panelHeightPx, onEditProfile) {
            {
                togglePhotoPanel(
                    isEditMode, offsetPx, maxHeightPx, panelHeightPx, onEditProfile,
                    photoExpanded, scrollOffsetPx, headerVisible
                )
            }
        }
        // PhotoPanel is placed after the list and header, so it draws above them at the bottom of
        // the box.
        PhotoPanel(isEditMode, profileVo, isPhotoExpanded, panelModifier, onCopyId, onPhotoPanelClick)
        // Индикаторы свайпа: прозрачность по прогрессу, масштаб от 0.8 до 1.0
        val progress = abs(swipeProgress).coerceIn(0f..1f)
        // Example: a swipeProgress of -0.5 gives progress 0.5, so scale is 0.2*0.5+0.8 = 0.9 at
        // half opacity. A value of 1.5 clamps to 1.0 and full size.
        val scale = 0.2f * progress + 0.8f
        // Bottom padding keeps the indicators centred within the area above the photo panel rather
        // than the whole screen.
        Box(Modifier.fillMaxSize().padding(bottom = panelHeight)) {
            // Negative progress shows only the close button on the end edge, and positive progress
            // shows only the like icon on the start edge. At exactly 0, neither is shown.
            if (swipeProgress < 0f) {
                CloseButton(Modifier.scale(scale).alpha(progress).align(Alignment.CenterEnd).padding(end = 20.dp))
            }
            if (swipeProgress > 0f) {
                SearchLikeIcon(Modifier.scale(scale).alpha(progress).align(Alignment.CenterStart).padding(start = 20.dp))
            }
        }
    }
}
