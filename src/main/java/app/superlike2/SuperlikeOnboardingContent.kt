/*
 * Lays a faded scrim over the screen with a round hole at the target bounds, shifted by
 * holeOffset. The header, profile card and three texts sit in a column that ends above the hole,
 * with the hint text below it. The texts share one layout callback that shrinks them step by step
 * while they overflow. textScaleStep, textOverflowing and bottomSpace are changed after layout and
 * read on the next composition, so the screen settles over a few frames. Compact mode is used when
 * the metrics are already scaled or any shrink step is taken; it drops the arrow, tightens spacing
 * and joins the description into one paragraph.
 */
package app.superlike2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.vo.ProfileVO

// Superlike onboarding overlay: a scrim with a round hole over the target, the explanatory texts above it,
// an arrow pointing down at the hole and a "continue" hint below it.
@Composable
internal fun SuperlikeOnboardingContent(
    targetBounds: Rect,
    holeRadius: Dp,
    metrics: OnboardingMetrics,
    overlayAlpha: State<Float>,
    topInset: Dp,
    holeOffset: MutableState<Offset>,
    profile: ProfileVO,
    isFemale: Boolean,
) {
    BoxWithConstraints {
        // holeOffset is read here during composition, so moving it recomposes the overlay and
        // moves the hole.
        val holeCenter = targetBounds.center + holeOffset.value
        val density = LocalDensity.current
        // holeCenter is in pixels, but the layout maths below works in dp.
        val holeCenterY = with(density) { holeCenter.y.toDp() }
        val holeTop = holeCenterY - holeRadius
        // The hint starts continueGap below the bottom of the hole; with the centre at 600dp and
        // radius 40dp, that is continueGap + 640dp.
        val continueTop = continueGap + (holeCenterY + holeRadius)

        // Text shrinking state; starts over whenever the available height or the base metrics change.
        val textScaleStep = remember(maxHeight, metrics) { mutableIntStateOf(0) }
        val textOverflowing = remember(maxHeight, metrics) { mutableStateOf(false) }
        val compact = metrics.scaled || textScaleStep.intValue > 0
        // Reading the step into a local makes it a key of the remember below, so the scaled
        // metrics are rebuilt on each step.
        val step = textScaleStep.intValue
        val scaledMetrics = remember(metrics, step) {
            // Steps past the end of textScaleSteps reuse its last factor.
            val factor = textScaleSteps[textScaleStep.intValue.coerceAtMost(textScaleSteps.lastIndex)]
            // A factor of 1 returns the metrics object as it is rather than building a new one.
            if (factor != 1.0f) {
                OnboardingMetrics(
                    metrics.scaled,
                    scaleFont(metrics.titleFont, factor),
                    scaleFont(metrics.titleLineHeight, factor),
                    scaleFont(metrics.badgeFont, factor),
                    scaleFont(metrics.itemNameFont, factor),
                    scaleFont(metrics.itemSubtitleFont, factor),
                    scaleFont(metrics.itemRankFont, factor),
                    scaleFont(metrics.descriptionFont, factor),
                    scaleFont(metrics.descriptionLineHeight, factor),
                    scaleFont(metrics.lineHeight, factor),
                    scaleFont(metrics.hintFont, factor),
                    metrics.itemNameGap,
                )
            } else {
                metrics
            }
        }
        // Steps the text down while it does not fit; once no smaller step is left, flags the overflow.
        val onTextLayout: (TextLayoutResult) -> Unit = { result ->
            if (result.hasVisualOverflow) {
                // All three texts share this callback, so an overflow in any one of them takes a
                // step. Each step changes scaledMetrics, which triggers a new layout and a new
                // report. This repeats until nothing overflows or the last step is reached.
                if (textScaleStep.intValue < textScaleSteps.lastIndex) {
                    textScaleStep.intValue++
                } else {
                    // At the last step, setting this flag makes the profile card get 1 instead of
                    // 2.
                    textOverflowing.value = true
                }
            }
        }

        // The arrow is not drawn in compact mode, so its height is not kept free above the hole.
        val columnBottom = if (compact) holeTop - arrowGap else holeTop - arrowGap - arrowHeight
        val columnVerticalPadding = if (compact) compactVerticalPadding else verticalPadding
        val gap = if (compact) compactSectionGap else sectionGap
        // Height of the lower weighted spacer, set by its onSizeChanged. It is 0 until the first
        // layout, so textBottom is corrected one frame later.
        var bottomSpace by remember { mutableStateOf(0.dp) }
        // Bottom edge of the last text: with columnBottom 500dp, padding 16dp and bottomSpace
        // 30dp, it is 454dp.
        val textBottom = columnBottom - columnVerticalPadding - bottomSpace
        // The arrow is centred between the end of the texts and the top of the hole.
        val arrowTop = textBottom + (holeTop - textBottom - arrowHeight) / 2

        // Alpha is read inside the graphicsLayer block, so fading only updates the layer. The draw
        // block is rebuilt only when the hole centre changes.
        Canvas(
            modifier = Modifier.fillMaxSize().graphicsLayer { alpha = overlayAlpha.value },
            onDraw = remember(holeCenter) { SpotlightScrim(holeCenter, holeRadius) },
        )
        // The bottom padding makes the column end at columnBottom: with maxHeight 800dp and
        // columnBottom 500dp it is 300dp. It is kept at 0 if columnBottom falls below the screen.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(top = topInset)
                .padding(bottom = (maxHeight - columnBottom).coerceAtLeast(0.dp))
                .padding(horizontal = horizontalPadding, vertical = columnVerticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingHeader(scaledMetrics, Modifier.onboardingAppearance(headerRise, headerFade))
            Spacer(Modifier.height(gap))
            OnboardingProfileCard(profile, isFemale, scaledMetrics, if (textOverflowing.value) 1 else 2)
            // This spacer and the one at the end take equal weight, so the free space is split
            // evenly above and below the texts.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(
                    if (isFemale) R.string.fenbefen_superlike_onboarding_title_female
                    else R.string.fenbefen_superlike_onboarding_title_male
                ),
                modifier = Modifier.onboardingAppearance(titleRise, titleFade),
                color = Color.White,
                fontSize = scaledMetrics.titleFont,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = scaledMetrics.titleLineHeight,
                onTextLayout = onTextLayout,
            )
            Spacer(Modifier.height(4.dp))
            val description = stringResource(
                if (isFemale) R.string.fenbefen_superlike_onboarding_text_female
                else R.string.fenbefen_superlike_onboarding_text_male
            )
            // In compact mode the description's line breaks become spaces, so it wraps as one
            // paragraph.
            Text(
                text = highlightAccent(
                    if (compact) description.replace('\n', ' ') else description,
                    stringResource(R.string.fenbefen_superlike),
                ),
                modifier = Modifier.onboardingAppearance(textRise, textFade),
                color = Color.White,
                fontSize = scaledMetrics.descriptionFont,
                textAlign = TextAlign.Center,
                lineHeight = scaledMetrics.descriptionLineHeight,
                onTextLayout = onTextLayout,
            )
            Spacer(Modifier.height(gap))
            Text(
                text = highlightAccent(
                    stringResource(R.string.fenbefen_superlike_onboarding_premium),
                    stringResource(R.string.fenbefen_superlike_onboarding_premium_accent),
                ),
                modifier = Modifier.onboardingAppearance(textRise, textFade),
                color = Color.White,
                fontSize = scaledMetrics.descriptionFont,
                textAlign = TextAlign.Center,
                lineHeight = scaledMetrics.descriptionLineHeight,
                onTextLayout = onTextLayout,
            )
            // Its measured height feeds bottomSpace and so sets where the arrow is placed.
            Spacer(
                Modifier.weight(1f).onSizeChanged { bottomSpace = with(density) { it.height.toDp() } }
            )
        }
        // The arrow is measured from the top of the box, outside the column's padding.
        if (!compact) {
            Image(
                painter = painterResource(R.drawable.superlike_onboarding_arrow),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
                    .offset(y = arrowTop)
                    .onboardingAppearance(arrowRise, arrowFade)
                    .height(arrowHeight),
            )
        }
        // The hint is placed from the top of the box, outside the column, so column padding and
        // text shrinking do not move it.
        Text(
            text = stringResource(R.string.fenbefen_superlike_onboarding_continue),
            modifier = Modifier.align(Alignment.TopCenter)
                .offset(y = continueTop)
                .onboardingAppearance(continueRise, continueFade),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = scaledMetrics.hintFont,
            lineHeight = scaledMetrics.lineHeight,
        )
    }
}
