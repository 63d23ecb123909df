/*
 * Hosts a Compose profile plate inside an Android view. The setters store data in the view's
 * fields, and Content passes them to ProfilePlateViewContent together with a VIP flag and photo
 * count taken from profileFlow through profilePhotosInfo. ProfilePlateViewContent lays out a
 * scrolling list with the photos first and the info sections after them. A bottom plate toggles
 * between expanded and collapsed, a small card appears once the list scrolls past the photos, and
 * like or skip overlays follow swipePercent. The remembered states isExpanded, cardVisible,
 * imageHeight and infoHeight link the plate click, the scroll effects and the card's visibility.
 */
package ru.dalmenix.search2.core_ui.components.symp

import a4.g
import a4.i
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.LikeView
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SkipView
import ru.dalmenix.search2.core_ui.components.SympProfilePlate
import ru.dalmenix.search2.core_ui.components.symp.badge.getBadges

/**
 * Profile, profileInfo and photos are Compose state, so calling setProfileData recomposes the
 * content. The callbacks and profileFlow are plain fields, and Content reads them only when it
 * recomposes.
 */
class ProfilePlateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var profileInfo by mutableStateOf<ProfileData.ProfileInfo?>(null)
    private var photos by mutableStateOf<List<String>?>(null)
    private var profile by mutableStateOf<ProfileVO?>(null)
    private var detailsCallback: (() -> Unit)? = null
    var onAddPhotosClicked: (() -> Unit)? = null
    var onVipClicked: (() -> Unit)? = null
    /**
     * Replaced by setCurrentProfileData and read by Content when it composes.
     */
    var profileFlow: g<ProfileData> = i.y()

    @Composable
    override fun Content() {
        MainTheme {
            // Starts as null, so until a value arrives isVip is false and photoCount is 0. The
            // first element of the pair is the VIP flag and the second is the photo count.
            val photosInfo by profileFlow.profilePhotosInfo().collectAsState(initial = null)
            // A null profile becomes an empty ProfileVO and null photos become an empty list, so
            // the content always gets non-null values.
            ProfilePlateViewContent(
                profile = profile ?: ProfileVO(),
                profileInfo = profileInfo,
                photos = photos ?: emptyList(),
                isVip = photosInfo?.first == true,
                photoCount = photosInfo?.second ?: 0,
                detailsCallback = detailsCallback,
                onVipClicked = onVipClicked,
                onAddPhotosClicked = onAddPhotosClicked,
            )
        }
    }

    /**
     * Null data clears profile and profileInfo and leaves photos as an empty list.
     */
    fun setProfileData(data: SympathyVoteUser?) {
        profile = data?.let {
            ProfileVO().makeByProfileData(it.toProfileData())
        }

        profileInfo = data?.profileInfo

        // listOfNotNull drops a missing avatar, so the avatar list holds zero or one entry.
        val avatarList = listOfNotNull(data?.avatar?.toFullSize())
        // Photos are compared by their full-size form. For example, avatar A with photos [A, B]
        // gives [A full, B full], and A is not repeated. Only copies of the avatar are removed;
        // repeats among the other photos remain.
        val photosList = data?.photos?.map { Avatar(it).toFullSize() }
            ?.filterNot { it == data.avatar?.toFullSize() } ?: emptyList()
        // The avatar comes first, so photos.firstOrNull(), which the small card uses, is the
        // avatar whenever one exists.
        photos = avatarList + photosList
    }

    fun setCurrentProfileData(data: g<ProfileData>) {
        profileFlow = data
    }

    fun setDetailsClickCallback(callback: () -> Unit) {
        detailsCallback = callback
    }
}
/**
 * The height of the bottom plate. It is also used as the list's bottom padding so that the last
 * content can scroll clear of the plate.
 */
private val SympProfilePlateHeight = 77.dp
/**
 * Part of the imageHeight calculation and of the check that decides whether the small card is
 * shown.
 */
val CardHeight = 128.dp
/**
 * Duration in milliseconds of the scroll tween and of the card's enter animation.
 */
private const val ANIM_LENGTH = 350

/**
 * Combined with the badge count to form the photo item's key.
 */
private const val IMAGE_ITEM_KEY = "IMAGE_ITEM_KEY"

@Composable
fun ProfilePlateViewContent(
    modifier: Modifier = Modifier,
    swipePercent: Float = 0f,
    enabled: Boolean = true,
    profile: ProfileVO,
    profileInfo: ProfileData.ProfileInfo?,
    photos: List<String>,
    isVip: Boolean,
    photoCount: Int,
    detailsCallback: (() -> Unit)? = null,
    onVipClicked: (() -> Unit)? = null,
    onAddPhotosClicked: (() -> Unit)? = null,
) {
    // Not keyed, so the expanded state is kept when a new profile arrives. Only the plate click
    // changes it.
    val isExpanded = remember { mutableStateOf(value = false) }
    // Reset to the caller's value whenever enabled changes. It is passed to PhotosItem as a state
    // object and controls user scrolling of the list.
    val isEnabled = remember(enabled) { mutableStateOf(value = enabled) }
    // Keeps the small card shown after an expanding click. It is cleared when a scroll ends.
    val cardVisible = remember { mutableStateOf(value = false) }
    val imageHeight = remember { mutableFloatStateOf(0f) }
    val infoHeight = remember { mutableFloatStateOf(0f) }
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Each new profile id returns the list to the top.
    LaunchedEffect(key1 = profile.id) {
        listState.scrollToItem(0)
    }

    // Scrolls one pixel past imageHeight because offsetPastTop uses a strict greater-than, so a
    // fully expanded list shows the small card. Collapsing scrolls back to the first item.
    LaunchedEffect(key1 = isExpanded.value) {
        if (isExpanded.value) listState.animateScrollBy(
            value = imageHeight.floatValue + 1,
            animationSpec = tween(ANIM_LENGTH),
        )
        else listState.animateScrollToItem(index = 0)
    }

    // Also runs on first composition. After any scroll stops, card visibility depends only on
    // offsetPastTop.
    LaunchedEffect(key1 = listState.isScrollInProgress) {
        if (listState.isScrollInProgress.not()) cardVisible.value = false
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(
                color = MainTheme.colors.backgroundMain,
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        // Recomputed on every composition of this scope. For example, a maxHeight of 600dp gives
        // 600 − 77 − 128 = 395dp, which is 790px at density 2.
        imageHeight.floatValue = with(LocalDensity.current) { (maxHeight - SympProfilePlateHeight - CardHeight).toPx() }

        val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }
        val cardHeightPx = with(LocalDensity.current) { CardHeight.toPx() }
        val sympProfilePlateHeightPx = with(LocalDensity.current) { SympProfilePlateHeight.toPx() }
        // With imageHeight at 790px, an offset of 791 on item 0 gives true, as does any state
        // where a later item is first.
        val offsetPastTop by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset > imageHeight.floatValue ||
                        listState.firstVisibleItemIndex > 0
            }
        }
        // Becomes true as soon as the list moves off its very top.
        val offsetPositive by remember { derivedStateOf { listState.firstVisibleItemScrollOffset > 0 } }

        // Rerun each time offsetPositive flips, using the same isExpanded state that the plate
        // click toggles.
        LaunchedEffect(key1 = offsetPositive) {
            scrollOffsetEffect(offsetPositive = offsetPositive, isExpanded = isExpanded)
        }

        // Rebuilt when profileInfo changes. A null profileInfo gives an empty list.
        val badges = remember(profileInfo) {
            mutableStateOf(value = profileInfo?.let { getBadges(profileInfo = it, resources = context.resources) }.orEmpty())
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = SympProfilePlateHeight),
            userScrollEnabled = isEnabled.value,
        ) {
            // A change in badge count gives a new key, for example IMAGE_ITEM_KEY3, so the list
            // treats the photo item as a new item and drops its remembered state.
            item(key = IMAGE_ITEM_KEY + badges.value.size) {
                PhotosItem(
                    scope = this@BoxWithConstraints,
                    isVip = isVip,
                    photoCount = photoCount,
                    photos = photos,
                    onVipClicked = onVipClicked,
                    onAddPhotosClicked = onAddPhotosClicked,
                    isEnabled = isEnabled,
                    badges = badges,
                )
            }
            // The measured height in pixels feeds the plate click's decision about showing the
            // small card.
            item {
                Column(
                    modifier = Modifier
                        .background(MainTheme.colors.backgroundMain)
                        .padding(16.dp)
                        .onSizeChanged { infoHeight.floatValue = it.height.toFloat() },
                ) {
                    profileInfo?.let {
                        InfoSections(profileInfo = it)
                    }
                }
            }
        }

        // Entry uses the ANIM_LENGTH tween, while exit uses the default animation specs.
        AnimatedVisibility(
            visible = offsetPastTop || cardVisible.value,
            enter = fadeIn(animationSpec = tween(ANIM_LENGTH)) + expandVertically(animationSpec = tween(ANIM_LENGTH)),
            exit = shrinkVertically() + fadeOut(),
        ) {
            SmallCard(
                imageUrl = photos.firstOrNull().orEmpty(),
                name = profile.name,
                age = profile.age,
                city = profile.city,
            )
        }

        val surfaceModifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .height(SympProfilePlateHeight)

        val background = colorResource(id = R.color.tabor_fenbefen_search_photo_background)
        val textView = @Composable {
            SympProfilePlate(
                profile = profile,
                isArrowDown = isExpanded.value,
                modifier = Modifier
                    .fillMaxSize()
                    .background(MainTheme.colors.backgroundMain)
                    .padding(4.dp),
                onClick = {
                    if (isExpanded.value.not()) {
                        // Show the small card when the info section does not fit under it
                        if (infoHeight.floatValue + cardHeightPx > maxHeightPx - sympProfilePlateHeightPx) {
                            // For example, with maxHeightPx 1200, plate 154, card 256 and
                            // infoHeight 900, the sum 900 + 256 = 1156 is greater than 1046, so
                            // the card is forced visible.
                            cardVisible.value = true
                        }
                    } else {
                        // Collapsing hides the card immediately. The toggle on the next line then
                        // starts the scroll back to the top.
                        cardVisible.value = false
                    }
                    isExpanded.value = isExpanded.value.not()
                },
            )
        }
        // A click on the surface itself calls detailsCallback when it is set.
        Surface(
            onClick = { detailsCallback?.invoke() },
            modifier = surfaceModifier,
            color = background,
            content = textView
        )

        //ANIMATION
        val alpha = abs(swipePercent).coerceIn(0f, 1f)
        // alpha is the absolute swipe value clamped to the range 0 to 1, and scale rises from 0.8
        // to 1. For example, a swipePercent of −0.5 gives alpha 0.5 and scale 0.9.
        val scale = .8f + .2f * alpha

        // A negative swipe shows the skip overlay at the end edge, a positive swipe shows the like
        // overlay at the start edge, and zero shows neither.
        if (swipePercent < 0) SkipView(
            modifier = Modifier
                .scale(scale)
                .alpha(alpha = alpha)
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp),
        )
        if (swipePercent > 0) LikeView(
            modifier = Modifier
                .scale(scale)
                .alpha(alpha = alpha)
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
        )
    }
}

@Composable
@Preview
private fun ProfilePlateViewContentPreview() {
    MainTheme {
    }
}
