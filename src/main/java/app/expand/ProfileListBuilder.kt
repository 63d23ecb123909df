/*
 * Builds the content of the profile screen's lazy list in a fixed order: header, character
 * sections or tabs, an ad, the feed and the id row. Each row combines a stable string key, a
 * content type and a composable lambda wrapping one of the item classes. This lets the list keep
 * per-row state and reuse compositions between rows of the same type. The State values are read
 * while the list is built, so each build reflects their current values.
 */
package app.expand

import adcontent.AdItemContent
import app.ads.nativead.NativeAdItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentManager
import functional.CallbackAdapter
import kotlinx.coroutines.CoroutineScope
import profile.ProfileSnapshot
import app.text.TextChecks
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel
import util.ListHelpers
import app.vo.ProfileVO

class ProfileListBuilder(
    private val profile: ProfileVO,
    private val ads: NativeAdItem?,
    private val header: UserProfileViewModel.ScreenState,
    private val onUserClick: (String) -> Unit,
    private val onIdClick: (Any?) -> Unit,
    private val showContent: State<Boolean>,
    private val characterState: State<ProfileSnapshot?>,
    private val tabsEnabled: State<Boolean>,
    private val feedPager: CoroutineScope,
    private val listState: LazyListState,
    private val feedLimit: Int,
    private val fragmentManager: FragmentManager
) : Function1<LazyListScope, Unit> {
    /**
     * The User header is always added. Every other row requires showContent to be true and a
     * non-null character snapshot.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            key = "User",
            contentType = Type.User,
            content = composableLambdaInstance(1611563495, true, ProfileHeaderItem(header, onUserClick, onIdClick))
        )
        if (showContent.value) {
            if (characterState.value != null) {
                // Restricted profiles get no character sections and no feed, but they still get
                // the ad and the Id row.
                if (!profile.restricted) {
                    // The !! relies on the null check just above for the value read here.
                    val character = characterState.value!!
                    val showTabs = tabsEnabled.value
                    val scrollAction = ScrollAction(characterState, feedPager, listState, feedLimit)
                    val onPhotoClick = CallbackAdapter(4, onIdClick)
                    // With tabs enabled, a single CharacterTabs row replaces all of the individual
                    // section rows below.
                    if (showTabs) {
                        lazyListScope.item(
                            key = "CharacterTabs",
                            contentType = Type.CharacterTabs,
                            content = composableLambdaInstance(-689535335, true, CharacterTabsItem(character))
                        )
                    } else {
                        val info = character.info
                        val extra = character.extra
                        val isOwner = info.owner
                        // The owner sees every section, others only the filled ones
                        if (isOwner) {
                            lazyListScope.item(
                                key = "CharacterPercent",
                                contentType = Type.CharacterPercent,
                                content = composableLambdaInstance(628188533, true, CharacterPercentItem(character, scrollAction))
                            )
                            // Scores of zero or below become null. For example, an owner with a
                            // score of 0.0 sees no photo row, while a score of 0.6 shows one.
                            val photoScore = character.photoScore.takeIf { it > 0.0f }
                            if (photoScore != null) {
                                lazyListScope.item(
                                    key = "CharacterPhoto",
                                    contentType = Type.CharacterPhoto,
                                    content = composableLambdaInstance(1918114984, true, CharacterPhotoItem(photoScore, onPhotoClick))
                                )
                            }
                        }
                        // For a non-owner, each section appears only when its data is non-empty.
                        // For example, a visitor viewing an empty acquaintance list and a filled
                        // about text sees About but not Acquaintance. The isOwner value is passed
                        // to each item as its expanded flag.
                        if (isOwner || !character.acquaintance.isEmpty()) {
                            lazyListScope.item(
                                key = "Acquaintance",
                                contentType = Type.Acquaintance,
                                content = composableLambdaInstance(-1885666978, true, AcquaintanceItem(character, isOwner))
                            )
                        }
                        if (isOwner || !TextChecks.allTextsEmpty(extra.type)) {
                            lazyListScope.item(
                                key = "Type",
                                contentType = Type.Type,
                                content = composableLambdaInstance(1735233533, true, TypeItem(character, isOwner))
                            )
                        }
                        if (isOwner || !character.other.isEmpty()) {
                            lazyListScope.item(
                                key = "Other",
                                contentType = Type.Other,
                                content = composableLambdaInstance(1061166748, true, OtherItem(character, isOwner))
                            )
                        }
                        // The about value is wrapped as a list so that the same all-texts-empty
                        // check used for the type texts can apply to it.
                        if (isOwner || !TextChecks.allTextsEmpty(ListHelpers.asList(extra.about))) {
                            lazyListScope.item(
                                key = "About",
                                contentType = Type.About,
                                content = composableLambdaInstance(387099963, true, AboutItem(character, isOwner))
                            )
                        }
                    }
                }

                // The ad row depends only on an ad object being supplied, not on restriction or
                // tabs.
                if (ads != null) {
                    lazyListScope.item(
                        key = "Ads",
                        contentType = Type.Ads,
                        content = composableLambdaInstance(-1725989987, true, AdItemContent(1, ads))
                    )
                }

                if (!profile.restricted) {
                    // A null or empty feed list yields no Feed row.
                    val feed = header.feed?.takeIf { it.isNotEmpty() }
                    if (feed != null) {
                        lazyListScope.item(
                            key = "Feed",
                            contentType = Type.Feed,
                            content = composableLambdaInstance(
                                672470705,
                                true,
                                FeedItem(fragmentManager, feed, profile, onUserClick, onIdClick)
                            )
                        )
                    }
                }

                // The Id row closes the list whenever the snapshot is present, regardless of
                // restriction.
                lazyListScope.item(
                    key = "Id",
                    contentType = Type.Id,
                    content = composableLambdaInstance(-69545762, true, IdItem(onIdClick, profile))
                )
            }
        }
    }
}
