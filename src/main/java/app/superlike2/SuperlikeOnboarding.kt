/*
 * Builds a full-screen Compose overlay that introduces the superlike: a dimmed scrim, an accent
 * circle over an on-screen anchor, a badge, and the user's liked card above rival cards.
 * SuperlikeDismissHandler attaches a separate ComposeView to the activity content and hosts
 * SuperlikeSheet in it, sending both scrim taps and back presses to the same onDismiss.
 * SuperlikeSheet picks text metrics by font scale and lays out the layers, and
 * SuperlikeOnboardingScreen fills the column with OnboardingContent rows. Every fade and slide
 * comes from animateOnboardingProgress, so elements enter on a staggered schedule once per
 * composition.
 */
package app.superlike2

import accessibility.isLargeFontScale
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import extensions.findActivity
import extensions.rememberSystemBarHeights
import kotlin.math.roundToInt
import mint.dating.R
import app.vo.ProfileVO
import ru.dalmenix.structures.enums.Gender

/**
 * Used for the badge outline, the liked card's border and text, the star circle, the glow and the
 * anchor circle.
 */
val SuperlikeAccentColor = Color(0xFFE73A3A)
val ScrimColor = Color.Black.copy(alpha = 0.85f)
val CardColor = Color(0xFF2D2D2D)

val ContentPadding = 16.dp
val ScreenHorizontalPadding = 44.dp
val SectionSpacing = 24.dp
val ItemSpacing = 12.dp
val TitleSpacing = 20.dp
val ButtonSpacing = ItemSpacing

/**
 * Only its size is read in this file: SuperlikeSheet passes RankScales.size - 1, which is 2, as
 * the rival count.
 */
val RankScales = listOf(1f, 0.88f, 0.78f)

/**
 * Sizes in sp, which grow with the user's font setting; used only when isLargeFontScale() is
 * false. The TextUnit.Unspecified entry leaves the matching Text parameter at its default.
 */
val DefaultMetrics = OnboardingMetrics(
    false,
    32.sp,
    38.sp,
    18.sp,
    18.sp,
    14.sp,
    18.sp,
    16.sp,
    20.sp,
    TextUnit.Unspecified,
    16.sp,
    0.dp
)

val LargeLineHeight = 1.2.em

val HeaderIconSize = 45.dp
val SlideDistance = 10.dp
val HeaderHeight = 57.dp

val EaseInEasing = CubicBezierEasing(0.42f, 0f, 1f, 1f)
val EaseInOutEasing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)
/**
 * Rises steeply at the start and settles slowly; used for card slides.
 */
val DecelerateEasing = CubicBezierEasing(0f, 0f, 0f, 1f)

val SlideOffset = SlideDistance

/**
 * Cards below use these in pairs that share a first number, such as Timing300To600 for the slide
 * and Timing300To550 for the fade.
 */
val Timing210To650 = AnimationTiming(210, 650)
val Timing250To550 = AnimationTiming(250, 550)
val Timing250To500 = AnimationTiming(250, 500)
val Timing300To600 = AnimationTiming(300, 600)
val Timing300To550 = AnimationTiming(300, 550)
val Timing350To650 = AnimationTiming(350, 650)
val Timing350To600 = AnimationTiming(350, 600)
val Timing400To700 = AnimationTiming(400, 700)
val Timing400To650 = AnimationTiming(400, 650)
val Timing800To1100 = AnimationTiming(800, 1100)
val Timing800To1050 = AnimationTiming(800, 1050)
val Timing850To1150 = AnimationTiming(850, 1150)
val Timing850To1100 = AnimationTiming(850, 1100)
val Timing900To1200 = AnimationTiming(900, 1200)
val Timing900To1150 = AnimationTiming(900, 1150)
val Timing950To1250 = AnimationTiming(950, 1250)
val Timing950To1200 = AnimationTiming(950, 1200)

@Composable
fun SuperlikeBadge(
    metrics: OnboardingMetrics,
    modifier: Modifier
) {
    // The caller's modifier comes first, so any size or position it sets wraps the border and
    // padding.
    Text(
        text = stringResource(R.string.fenbefen_superlike_onboarding_badge),
        modifier = modifier
            .border(1.dp, SuperlikeAccentColor, CircleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = SuperlikeAccentColor,
        fontSize = metrics.badgeFontSize,
        fontWeight = FontWeight.Bold,
        lineHeight = metrics.lineHeight
    )
}

/**
 * The avatar is a slot that receives a size and clip shape, so the user's profile photo and the
 * rivals' drawables share one layout.
 */
@Composable
fun OnboardingContent(
    youText: String,
    subtitle: String,
    isLiked: Boolean,
    metrics: OnboardingMetrics,
    modifier: Modifier,
    avatar: @Composable (Dp, Shape) -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    val gap = 12.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(CardColor, shape)
            .then(if (isLiked) Modifier.border(2.dp, SuperlikeAccentColor, shape) else Modifier)
            .padding(gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        avatar(48.dp, RoundedCornerShape(gap))
        Spacer(modifier = Modifier.width(gap))
        // weight(1f) takes the space left after the avatar and, on the liked card, the rank label
        // and star, so a long name wraps instead of pushing them out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = youText,
                color = Color.White,
                fontSize = metrics.nameFontSize,
                fontWeight = FontWeight.Bold,
                lineHeight = metrics.lineHeight
            )
            Spacer(modifier = Modifier.height(metrics.nameSpacing))
            Text(
                text = subtitle,
                color = if (isLiked) SuperlikeAccentColor else Color.White.copy(alpha = 0.6f),
                fontSize = metrics.likeFontSize,
                lineHeight = metrics.lineHeight
            )
        }
        if (isLiked) {
            Text(
                text = stringResource(R.string.fenbefen_superlike_onboarding_rank),
                color = SuperlikeAccentColor,
                fontSize = metrics.rankFontSize,
                fontWeight = FontWeight.Bold,
                lineHeight = metrics.lineHeight
            )
            Spacer(modifier = Modifier.width(gap))
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .background(SuperlikeAccentColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.icn_24_star_alt),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Stacks the user's card above up to rivalCount rival cards on a soft red glow; each card runs its
 * own slide and fade from first composition.
 */
@Composable
fun SuperlikeOnboardingScreen(
    profile: ProfileVO,
    isFemale: Boolean,
    metrics: OnboardingMetrics,
    rivalCount: Int
) {
    Box(contentAlignment = Alignment.Center) {
        // Reading glow inside graphicsLayer updates only the layer each frame, not the
        // composition.
        val glow = animateOnboardingProgress(Timing210To650, EaseInOutEasing)
        Box(
            modifier = Modifier
                .graphicsLayer { alpha = glow.value }
                .width(240.dp)
                .height(180.dp)
                .background(
                    Brush.radialGradient(
                        0f to SuperlikeAccentColor.copy(alpha = 0.35f),
                        1f to Color.Transparent
                    ),
                    RoundedCornerShape(50)
                )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ScreenHorizontalPadding - ContentPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val ownModifier = Modifier.onboardingAppearance(Timing300To600, Timing300To550)
            OnboardingContent(
                youText = stringResource(R.string.fenbefen_superlike_onboarding_you),
                subtitle = stringResource(R.string.fenbefen_superlike),
                isLiked = true,
                metrics = metrics,
                modifier = ownModifier,
                avatar = { size, shape ->
                    ProfileAvatar(profile, Modifier.size(size).clip(shape))
                }
            )
            // Rival names and avatars follow the profile's gender; both lists hold two entries
            // that differ only in their resources.
            val rivals = if (isFemale) {
                listOf(
                    Rival(
                        R.string.fenbefen_superlike_onboarding_rival_1_female,
                        R.drawable.ic_superlike_rival_female_1,
                        Timing350To650,
                        Timing350To600,
                        0.5f
                    ),
                    Rival(
                        R.string.fenbefen_superlike_onboarding_rival_2_female,
                        R.drawable.ic_superlike_rival_female_2,
                        Timing400To700,
                        Timing400To650,
                        0.25f
                    )
                )
            } else {
                listOf(
                    Rival(
                        R.string.fenbefen_superlike_onboarding_rival_1_male,
                        R.drawable.ic_superlike_rival_male_1,
                        Timing350To650,
                        Timing350To600,
                        0.5f
                    ),
                    Rival(
                        R.string.fenbefen_superlike_onboarding_rival_2_male,
                        R.drawable.ic_superlike_rival_male_2,
                        Timing400To700,
                        Timing400To650,
                        0.25f
                    )
                )
            }
            // take(rivalCount) shows every rival when the count is 2 or more and none at 0; a
            // negative count throws IllegalArgumentException.
            rivals.take(rivalCount).forEach { rival ->
                val rivalModifier = Modifier.onboardingAppearance(rival.slideTiming, rival.fadeTiming, rival.targetAlpha)
                OnboardingContent(
                    youText = stringResource(rival.nameRes),
                    subtitle = stringResource(R.string.fenbefen_superlike_onboarding_usual_like),
                    isLiked = false,
                    metrics = metrics,
                    modifier = rivalModifier,
                    avatar = { size, shape ->
                        Image(
                            painter = painterResource(rival.avatarRes),
                            contentDescription = null,
                            modifier = Modifier.size(size).clip(shape),
                            contentScale = ContentScale.Crop
                        )
                    }
                )
            }
        }
    }
}

/**
 * Keeps SuperlikeSheet in a separate ComposeView while this composable is in composition; with no
 * activity in the context it returns and shows nothing.
 */
@Composable
fun SuperlikeDismissHandler(
    profile: ProfileVO,
    anchorBounds: Rect,
    onDismiss: () -> Unit
) {
    val activity = LocalContext.current.findActivity() ?: return
    // The effect is keyed only on activity, so these states let the long-lived overlay and back
    // callback read the newest profile, anchor and onDismiss without rebuilding the view.
    val currentProfile = rememberUpdatedState(profile)
    val currentAnchorBounds = rememberUpdatedState(anchorBounds)
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    DisposableEffect(activity) {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        val composeView = ComposeView(activity).apply {
            setContent {
                // Reading the State values inside setContent makes this separate composition
                // recompose when the caller passes new arguments.
                SuperlikeSheet(currentProfile.value, currentAnchorBounds.value) { currentOnDismiss.value() }
            }
        }
        container.addView(composeView)
        // Shares the onDismiss state, so a back press calls the same lambda as a tap; if the
        // activity is not an OnBackPressedDispatcherOwner the callback is never registered.
        val callback = BackPressCallback(currentOnDismiss)
        (activity as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(callback)
        // Runs when the activity changes or this leaves composition, undoing the registration and
        // the view addition.
        ComposeViewDisposer(callback, container, composeView)
    }
}

@Composable
fun SuperlikeSheet(
    profile: ProfileVO,
    anchorBounds: Rect,
    onDismiss: () -> Unit
) {
    val isFemale = profile.gender == Gender.Female
    val metrics = if (!isLargeFontScale()) {
        DefaultMetrics
    } else {
        // Large font scale: sizes are fixed in dp and converted to sp.
        with(LocalDensity.current) {
            // For example, at fontScale 1.5, 21.dp.toSp() is 14sp, which renders 21dp tall again,
            // so these sizes stop growing with the setting.
            OnboardingMetrics(
                true,
                32.dp.toSp(),
                38.dp.toSp(),
                21.dp.toSp(),
                24.dp.toSp(),
                20.dp.toSp(),
                21.dp.toSp(),
                21.dp.toSp(),
                LargeLineHeight,
                LargeLineHeight,
                21.dp.toSp(),
                4.dp
            )
        }
    }
    val statusBarHeight = rememberSystemBarHeights().second
    val topInset = with(LocalDensity.current) {
        // Both values are pixels; the larger one is used, so content clears the status bar even
        // when one source reports 0.
        maxOf(WindowInsets.statusBars.getTop(this), statusBarHeight).toDp()
    }
    val fadeIn = animateOnboardingProgress(AnimationTiming(0, 300), EaseInEasing)
    val halfButtonSize = SuperlikeButtonSize / 2
    // Written after each layout; stays Offset.Zero until the first positioning pass.
    val rootOffset = remember { mutableStateOf(Offset.Zero) }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { rootOffset.value = it.positionInRoot() }
            .clickable { onDismiss() }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = fadeIn.value }
                .background(ScrimColor)
        )
        Box(
            modifier = Modifier
                .offset {
                    // Converts the anchor center into this box's coordinates, then subtracts the
                    // radius to get the circle's top-left: anchor center (500, 1200), rootOffset
                    // (0, 100) and a 60px radius give IntOffset(440, 1040). Reading rootOffset
                    // here repositions the circle at layout without recomposition.
                    val center = anchorBounds.center - rootOffset.value
                    val radius = halfButtonSize.toPx()
                    IntOffset((center.x - radius).roundToInt(), (center.y - radius).roundToInt())
                }
                .size(SuperlikeButtonSize)
                .background(SuperlikeAccentColor, CircleShape)
        )
        Column(
            modifier = Modifier
                .width(maxWidth)
                .padding(top = topInset + ContentPadding)
                .graphicsLayer { alpha = fadeIn.value },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SuperlikeBadge(metrics, Modifier)
            Spacer(modifier = Modifier.height(ContentPadding))
            SuperlikeOnboardingScreen(profile, isFemale, metrics, RankScales.size - 1)
        }
    }
}

/**
 * Bolds only the first occurrence of highlight; when it is absent the text is returned unstyled.
 */
fun highlightSubstring(text: String, highlight: String): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(text)
    val start = text.indexOf(highlight)
    if (start >= 0) {
        // End index is exclusive: for text "a bc" and highlight "bc" the span covers 2 until 4.
        builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + highlight.length)
    }
    return builder.toAnnotatedString()
}

/**
 * Must be called during composition, once per element, because it remembers its own animations; it
 * slides the element up into place and fades it to targetAlpha.
 */
@Composable
fun Modifier.onboardingAppearance(
    slideTiming: AnimationTiming,
    fadeTiming: AnimationTiming,
    targetAlpha: Float = 1f
): Modifier {
    val slide = animateOnboardingProgress(slideTiming, DecelerateEasing)
    val fade = animateOnboardingProgress(fadeTiming, EaseInOutEasing, targetAlpha)
    val offsetPx = with(LocalDensity.current) { SlideOffset.toPx() }
    return graphicsLayer {
        // At slide 0 the element sits 10dp lower, at 0.5 it is 5dp lower, and at 1 it is in place.
        translationY = (1f - slide.value) * offsetPx
        alpha = fade.value
    }
}

/**
 * Waits startMillis, then animates from 0 to targetValue over endMillis - startMillis: with
 * startMillis 300 and endMillis 600 it waits 300ms, then runs 300ms.
 */
@Composable
fun animateOnboardingProgress(
    timing: AnimationTiming,
    easing: Easing,
    targetValue: Float = 1f
): State<Float> {
    val progress = remember { Animatable(0f) }
    // Keyed on Unit, it starts once when the call enters composition; later changes to timing,
    // easing or targetValue are ignored, and remember keeps the value from resetting to 0.
    LaunchedEffect(Unit) {
        progress.animateTo(
            targetValue,
            tween(timing.endMillis - timing.startMillis, timing.startMillis, easing)
        )
    }
    return progress.asState()
}

/**
 * Multiplies sp sizes, so 16.sp with factor 1.25 gives 20.sp; em and Unspecified sizes are
 * returned unchanged.
 */
fun scaleFontSize(size: TextUnit, factor: Float): TextUnit =
    if (size.isSp) (size.value * factor).sp else size
